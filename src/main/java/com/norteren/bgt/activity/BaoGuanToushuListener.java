/*
 * Reacts to the onToushuListChanged event by asking the exposure page to reload. It does nothing
 * while that page still has no adapter.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;

final class BaoGuanToushuListener extends EventHandler
{
	final UserInfoBaoGuanPageView pageView;

	BaoGuanToushuListener(UserInfoBaoGuanPageView userinfobaoguanpageview)
	{
		pageView = userinfobaoguanpageview;
	}

	@Override
	public final void onToushuListChanged()
	{
		if (pageView.adapter != null)
		{
			pageView.reloadData();
		}
	}
}
