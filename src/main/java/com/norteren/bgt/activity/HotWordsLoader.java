/*
 * Loads hot search words in the background: runBack requests up to 100 words starting after those
 * already shown, parses the JSON "data" array and caches the raw response under the request URL,
 * falling back to that cached copy when the download returns nothing or parsing fails. runFront
 * then appends the words, but only while the page still has its content view.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HotWordsLoader implements BackgroundTask {

	ArrayList words;
	final PageViewSearch searchPage;

	HotWordsLoader(PageViewSearch searchPage) {
		super();
		this.searchPage = searchPage;
	}

	@Override
	public final void runFront() {
		if (this.searchPage.contentView != null) {
			if (this.words != null) {
				this.searchPage.hotWordsView.addTexts(this.words);
			}
		}
	}

	@Override
	public final void runBack() {
		String url = "http://feed.example/api/hotWords?start=%start%&limit=%limit%";
		url = url.replace("%start%", "" + this.searchPage.hotWordsView.getTextCount()).replace(
				"%limit%", "100");
		// Stays true unless a download was parsed and cached, which routes control to the cached
		// copy below.
		boolean needCache = true;
		try {
			String content = HttpDownloader.getText(url);
			if (content != null) {
				JSONObject json = new JSONObject(content);
				JSONArray data = json.getJSONArray("data");
				this.words = new ArrayList();
				for (int i = 0; i < data.length(); i++) {
					this.words.add(data.getString(i));
				}
				// Saved only after every word parsed, so a malformed response never overwrites the
				// cache.
				FileStore.saveText(url, content);
				needCache = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// from cache
		if (needCache) {
			String content = FileStore.readText(url);
			if (content != null) {
				try {
					JSONObject json = new JSONObject(content);
					JSONArray data = json.getJSONArray("data");
					this.words = new ArrayList();
					for (int i = 0; i < data.length(); i++) {
						this.words.add(data.getString(i));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
