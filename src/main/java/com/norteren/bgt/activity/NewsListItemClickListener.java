/*
 * Opens a news detail page for a clicked list row. The list position becomes an index into the
 * event's news list by subtracting the list's header count.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class NewsListItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	NewsListItemClickListener(EventDetailInfoView eventdetailinfoview)
	{
		owner = eventdetailinfoview;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// clicks on list headers are ignored
		if(i < ((ListView)owner.listView.getRefreshableView()).getHeaderViewsCount())
			return;
		Bundle bundle = new Bundle();
		bundle.putSerializable("listnews", owner.event.mListNews);
		// With one header, a click at list position 3 opens news index 2.
		bundle.putInt("position", i - ((ListView)owner.listView.getRefreshableView()).getHeaderViewsCount());
		bundle.putString("title", owner.event.mTitle);
		owner.pageContainer.pushPage(new NewsDetailPageView(owner.context, owner.pageContainer, bundle));
	}

	final EventDetailInfoView owner;
}
