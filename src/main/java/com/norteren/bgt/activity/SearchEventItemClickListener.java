/*
 * Opens the event detail page for a tapped search result, passing the event's id as "topicId" and
 * its title as "title", then logs the click for analytics.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.Analytics;

final class SearchEventItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final SearchResultPageView.SearchResultEventView owner;

	SearchEventItemClickListener(SearchResultPageView.SearchResultEventView searcheventview)
	{
		super();
		owner = searcheventview;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// Header rows are skipped, and the position is shifted by the header count before indexing
		// the adapter's item list; position 2 with 1 header reads item 1.
		if(i >= ((ListView)owner.listView.getRefreshableView()).getHeaderViewsCount())
		{
			Bundle bundle = new Bundle();
			bundle.putString("topicId", ((BGTEventItemPOJO)owner.adapter.getItems().get(i - ((ListView)owner.listView.getRefreshableView()).getHeaderViewsCount())).mId);
			bundle.putString("title", ((BGTEventItemPOJO)owner.adapter.getItems().get(i - ((ListView)owner.listView.getRefreshableView()).getHeaderViewsCount())).mTitle);
			owner.parent.container.pushPage(new EventDetailPageView(
					owner.parent.context, owner.parent.container, bundle));
			Analytics.onEventLabel("ClickEventDetail", "search result");
		}
	}
}
