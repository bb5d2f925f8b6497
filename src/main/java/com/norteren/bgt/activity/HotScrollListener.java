/*
 * Preloads the next page of hot topics while scrolling, before the end of the list is reached,
 * with toasts suppressed.
 */
package com.norteren.bgt.activity;

import android.widget.AbsListView;

final class HotScrollListener implements AbsListView.OnScrollListener {
	HotScrollListener(PageViewHot hot) {
		owner = hot;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int lastVisibleItem = firstVisibleItem + visibleItemCount;
		int maxGap = 5;
		// preload the next page shortly before the end of the list is reached
		if (!owner.isRequesting && owner.topicAdapter.getCount() - lastVisibleItem > 0
				&& owner.topicAdapter.getCount() - lastVisibleItem < maxGap
				&& owner.isPicLoading) {
			// Reached only when no request is running, isPicLoading is set and 1 to 4 rows lie
			// past the visible ones; e.g. 30 items with 27 as first plus visible gives a gap of 3.
			owner.suppressToast = true;
			owner.loadTopics(false);
		}
	}
	final PageViewHot owner;
}
