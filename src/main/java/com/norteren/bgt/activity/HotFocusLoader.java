/*
 * Loads the banner pictures for the hot page. runBack fetches and parses the focus list, saving
 * the text on success or reading the saved copy after a failure, and runFront hands a non-empty
 * list to the banner.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.pojo.BGTBigPicPOJO;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

final class HotFocusLoader implements BackgroundTask {
	HotFocusLoader(PageViewHot hot) {
		owner = hot;
	}

	public final void runFront() {
		if (owner.contentView != null) {
			// An empty or missing list leaves the current banner data in place.
			if ((focusList != null) && (focusList.size() > 0)) {
				owner.banner.setData(focusList);
			}
		}
	}

	public final void runBack() {
		boolean useCache = true;
		try {
			String text = HttpDownloader.getText("http://topics.example/api/focus");
			focusList = BGTBigPicPOJO.parse(text);
			if (focusList != null) {
				useCache = false;
				FileStore.saveText("http://topics.example/api/focus", text);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// useCache stays true when the download throws or parses to null.
		if (useCache) {
			String text = FileStore.readText("http://topics.example/api/focus");
			try {
				focusList = BGTBigPicPOJO.parse(text);
			} catch (JSONException je) {
				je.printStackTrace();
			}
		}
	}

	ArrayList<BGTBigPicPOJO> focusList;
	final PageViewHot owner;
}
