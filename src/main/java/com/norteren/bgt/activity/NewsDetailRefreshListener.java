package com.norteren.bgt.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class NewsDetailRefreshListener implements OnRefreshListener2 {
    final NewsDetailPageView view;

    NewsDetailRefreshListener(final NewsDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onPullDownToRefresh(final PullToRefreshBase ref) {
        // Ends the pull gesture at once, because pulling is used as paging here and not as a
        // reload.
        ref.onRefreshComplete();
        // Ignored while the loader is running, and at the first item, so currentIndex stays in
        // range.
        if (!this.view.loader.isRunning()) {
            if (this.view.currentIndex - 1 >= 0) {
                this.view.currentIndex -= 1;
                NewsDetailPageView.access$100(this.view, 2);
            }
        }
    }

    @Override
    public final void onPullUpToRefresh(final PullToRefreshBase ref) {
        ref.onRefreshComplete();
        if (!this.view.loader.isRunning()) {
            // Moves forward only if another item exists, so currentIndex stays below
            // newsList.size().
            if (this.view.currentIndex + 1 < this.view.newsList.size()) {
                this.view.currentIndex += 1;
                NewsDetailPageView.access$100(this.view, 1);
            }
        }
    }
}
