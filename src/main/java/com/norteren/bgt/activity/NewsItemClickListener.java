/*
 * Opens a news detail page for one row. A Bundle carries the event's whole news list, the row
 * position fixed when the row was bound, and the event title.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.view.View;

final class NewsItemClickListener implements android.view.View.OnClickListener
{

	NewsItemClickListener(NewsListAdapter newslistadapter, int i)
	{
		adapter = newslistadapter;
		position = i;
	}

	@Override
	public final void onClick(View view)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable("listnews", adapter.owner.event.mListNews);
		bundle.putInt("position", position);
		bundle.putString("title", adapter.owner.event.mTitle);
		adapter.owner.pageContainer.pushPage(new NewsDetailPageView(adapter.owner.context, adapter.owner.pageContainer, bundle));
	}

	final NewsListAdapter adapter;
	final int position;
}
