/*
 * Opens a company page when a search result row is tapped, passing the tapped BGTCompanyPOJO as a
 * serializable "company" extra and logging the click for analytics.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.util.Analytics;

final class SearchCompanyItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final SearchResultPageView.SearchResultCompanyView owner;

	SearchCompanyItemClickListener(SearchResultPageView.SearchResultCompanyView searchresultcompanyview)
	{
		super();
		owner = searchresultcompanyview;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// Positions include the list's header views, so taps on headers are ignored and other
		// positions are shifted; position 3 with 1 header is adapter item 2.
		if(i >= ((ListView)owner.listView.getRefreshableView()).getHeaderViewsCount())
		{
			Bundle bundle = new Bundle();
			bundle.putSerializable("company", (BGTCompanyPOJO)owner.adapter.getItem(i - ((ListView)owner.listView.getRefreshableView()).getHeaderViewsCount()));
			owner.parent.container.pushPage(new CompanyPageView(owner.parent.context, owner.parent.container, bundle));
			Analytics.onEventLabel("ClickCompanyDetail", "search result");
		}
	}
}
