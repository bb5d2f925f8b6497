/*
 * Connects pull-to-refresh on the company page to paging: pulling up loads more through loadMore.
 */
package com.norteren.bgt.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CompanyRefreshListener
	implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
{
	final CompanyPageView page;

	CompanyRefreshListener(CompanyPageView companypageview)
	{
		page = companypageview;
	}

	/**
	 * Left empty, so pulling down starts no reload.
	 */
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase)
	{
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase)
	{
		page.loadMore();
	}
}
