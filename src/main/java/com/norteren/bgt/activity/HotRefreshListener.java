/*
 * Starts hot topic loads from pull gestures: pulling down reloads from the start and pulling up
 * loads the next page, both with toasts allowed.
 */
package com.norteren.bgt.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HotRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	HotRefreshListener(PageViewHot hot) {
		owner = hot;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.suppressToast = false;
		owner.loadTopics(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.suppressToast = false;
		owner.loadTopics(false);
	}
	final PageViewHot owner;
}
