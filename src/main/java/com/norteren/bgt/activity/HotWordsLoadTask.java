/*
 * Loads a page of hot search words for a SearchHotView and falls back to a cached copy when the
 * network load fails. runBack fills words and saves the raw response under the request URL.
 * runFront then hands words to the floating text view. The start offset is the number of texts
 * already shown, so each load continues where the last one stopped.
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

final class HotWordsLoadTask implements BackgroundTask {

	SearchHotView view;
	ArrayList words;
	
	HotWordsLoadTask(SearchHotView view) {
		this.view = view;
	}
	
	@Override
	public void runFront() {
		if (null == view.contentView)
			return;

		if (words != null)
			view.floatText.addTexts(words);
	}

	@Override
	public void runBack() {
		// With 20 texts already shown, the query asks for start 20 and limit 100.
		String url = "http://server.example/api/hotWords?start=%start%&limit=%limit%".replace("%start%", String.valueOf(view.floatText.getTextCount()))
    			.replace("%limit%", "100");
    	
    	boolean isLoadFailed = false;
    	String result = null;
    	try {
    		result = HttpDownloader.getText(url);
    		if (result != null) {
    			JSONObject obj = new JSONObject(result);
    			JSONArray array = obj.getJSONArray("data");
    			
    			words = new ArrayList();
    			for (int j = 0; j < array.length(); j++)
    				words.add(array.getString(j));

    			// The response is cached only after it has parsed fully, so the fallback reads the
    			// last good copy for the same URL, which means the same start offset.
    			FileStore.saveText(url, result);
    		} else 
    			isLoadFailed = true;
    	} catch (IOException e1) {
			e1.printStackTrace();
			isLoadFailed = true;
		} catch (JSONException e) {
			e.printStackTrace();
			isLoadFailed = true;
		}
    	
    	// fall back to the cached copy when the network result is unusable
    	if (isLoadFailed) {
    		result = FileStore.readText(url);
    		if (result != null) {
    			try {
					JSONObject obj = new JSONObject(result);
					JSONArray array = obj.getJSONArray("data");
					
	    			words = new ArrayList();
	    			for (int j = 0; j < array.length(); j++)
	    				words.add(array.getString(j));
				} catch (JSONException e) {
					e.printStackTrace();
				}
    		}
    	}
	}	
}
