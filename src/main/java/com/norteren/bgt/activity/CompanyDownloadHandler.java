/*
 * Reacts to a finished download for a company page by reloading the logo when a company is set and
 * refreshing the list adapter. Failed downloads are ignored.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

final class CompanyDownloadHandler extends EventHandler
{

	CompanyDownloadHandler(CompanyPageView companypageview)
	{
		super();
		owner = companypageview;
	}

	@Override
	public final void onDownloadOK(DownloadInfoPOJO downloadinfopojo, Object obj)
	{
		if (owner.company != null)
			owner.loadLogo();
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onDownloadFailed(DownloadInfoPOJO downloadinfopojo)
	{
	}

	final CompanyPageView owner;
}
