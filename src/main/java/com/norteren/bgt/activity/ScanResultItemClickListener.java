/*
 * Opens an event detail page when a search result row is tapped, and logs the click.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.Analytics;

final class ScanResultItemClickListener implements AdapterView.OnItemClickListener {

	ScanResultPageView view;
	
	ScanResultItemClickListener(ScanResultPageView view) {
		this.view = view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows come first in the positions, so taps on them are ignored and the header
		// count is subtracted to index the adapter. With one header, position 3 reads item 2, and
		// that item's id and title go to EventDetailPageView.
		if (position >= ((ListView) this.view.listView.getRefreshableView()).getHeaderViewsCount()) {
    		Bundle data = new Bundle();
    		data.putString("topicId", ((BGTEventItemPOJO) this.view.adapter.getItems().get(position - ((ListView) this.view.listView.getRefreshableView()).getHeaderViewsCount())).mId);
    		data.putString("title", ((BGTEventItemPOJO) this.view.adapter.getItems().get(position - ((ListView) this.view.listView.getRefreshableView()).getHeaderViewsCount())).mTitle);
    		this.view.container.pushPage(new EventDetailPageView(this.view.context, this.view.container, data));
    		Analytics.onEventLabel("ClickEventDetail", "search result");
        }
	}
}
