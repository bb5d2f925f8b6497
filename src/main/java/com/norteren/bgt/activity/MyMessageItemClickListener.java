/*
 * Turns a tap on the message list's last row into a request for the next page of messages, while
 * more messages may follow.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class MyMessageItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final UserInfoMyMessageView page;

	MyMessageItemClickListener(UserInfoMyMessageView usermymessageview)
	{
		page = usermymessageview;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// List positions include header views, so they are subtracted to get the adapter index:
		// with one header, a tap at 11 becomes 10.
		i -= ((ListView)page.listView.getRefreshableView()).getHeaderViewsCount();
		if (page.firstLoad && i == page.messageAdapter.getCount() - 1)
		{
			page.loadMessages(true);
		}
	}
}
