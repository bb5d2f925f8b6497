/*
 * Listens for finished downloads on behalf of the follow page. Only company items are checked,
 * because company rows are the only rows that show a picture. Other downloads cause no redraw.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

import java.util.Iterator;

final class GuanZhuDownloadListener extends EventHandler
{
	final UserInfoGuanZhuPageView page;

	GuanZhuDownloadListener(UserInfoGuanZhuPageView userinfoguanzhupageview)
	{
		page = userinfoguanzhupageview;
	}

	@Override
	public final void onDownloadOK(DownloadInfoPOJO downloadinfopojo, Object obj)
	{
		String url = downloadinfopojo.mURL;
		// refresh once if the downloaded picture belongs to any listed company
		for (int i = 0; i < page.listsByGroup.length; i++)
		{
			Iterator iterator = page.listsByGroup[i].iterator();
			while (iterator.hasNext())
			{
				Object item = iterator.next();
				// Returns after the first match, because one notify redraws every row.
				if ((item instanceof BGTCompanyPOJO) && url.equals(((BGTCompanyPOJO)item).mPicURL))
				{
					page.adapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}
}
