/*
 * Refreshes the event result list when an image download finishes, but only if a listed event uses
 * the downloaded URL as its picture. The scan stops at the first match, so the list is redrawn at
 * most once per download.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

import java.util.List;

final class SearchEventDownloadHandler extends EventHandler
{
	final SearchResultPageView.SearchResultEventView owner;

	SearchEventDownloadHandler(SearchResultPageView.SearchResultEventView searcheventview)
	{
		super();
		owner = searcheventview;
	}

	@Override
	public final void onDownloadOK(DownloadInfoPOJO downloadinfopojo, Object obj)
	{
		List list = owner.adapter.getItems();
		if(list != null)
		{
			java.util.Iterator iterator = list.iterator();
			do
			{
				if(!iterator.hasNext())
					break;
				BGTEventItemPOJO bgteventitempojo = (BGTEventItemPOJO)iterator.next();
				if(downloadinfopojo.mURL.equals(bgteventitempojo.mPicURL))
				{
					owner.adapter.notifyDataSetChanged();
					return;
				}
			} while(true);
		}
	}
}
