/*
 * Handles pull-to-refresh on the scan result list. Pulling down only ends the refresh animation
 * without reloading. Pulling up calls refreshData to load more.
 */
package com.norteren.bgt.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	ScanResultPageView view;
	
	PullRefreshListener(ScanResultPageView view) {
		this.view = view;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.view.listView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.view.refreshData();
	}
}
