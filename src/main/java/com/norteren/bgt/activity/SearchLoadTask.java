/*
 * Loads the next page of up to 10 search results for the scanned product's name and appends it to
 * the scan result list. runBack stores the parsed items and leaves them null on a network or parse
 * error. runFront runs afterwards, merges the items into the adapter and updates the list state.
 */
package com.norteren.bgt.activity;

import android.net.Uri;
import android.view.View;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

final class SearchLoadTask implements BackgroundTask {

	List items;
	ScanResultPageView view;
	
	SearchLoadTask(ScanResultPageView view) {
		this.view = view;
	}
	
	@Override
	public void runBack() {
		// The start offset is the adapter's current count, so with 20 items loaded the next
		// request starts at 20.
		String url = "http://server.example/api/so?q=%q%&start=%start%&limit=%limit%&type=%type%".replace("%q%", Uri.encode(this.view.product.mName))
    			.replace("%start%", String.valueOf(view.adapter.getCount()))
    			.replace("%limit%", "10")
        		.replace("%type%", "1");
    	
    	try {
    		String result = HttpDownloader.getText(url);
    		items = BGTEventItemPOJO.parseSearchResult(result);
    	} catch (IOException ignored) {
		} catch (JSONException e) {
			
		}
	}

	@Override
	public void runFront() {
		if (null == this.view.contentView)
    		return;
    	
    	view.listView.onRefreshComplete();
    	if (items != null && items.size() > 0) {
    		if (items.size() > 0)
    			if (view.adapter.hasItems()) {
    				view.adapter.getItems().addAll(items);
    				view.adapter.notifyDataSetChanged();
    			} else
    				view.adapter.setItems(items);
    	} else if (view.adapter.hasItems())	{
    		if (items == null)
    			AppUtils.showToastById(R.string.prompt_request_timeout);
    		else
    			AppUtils.showToastById(R.string.search_no_more);
    	}
    	
    	if (items != null && items.size() < 10)
    		ScanResultPageView.clearInitialLoad(view);
    	
    	if (!view.adapter.hasItems())
			view.header.setVisibility(View.VISIBLE);
	}
}
