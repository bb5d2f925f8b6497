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
        // Ignored while animating, and at the first item, so position stays in range.
        if (!this.view.isAnimating) {
            if (this.view.position - 1 >= 0) {
                this.view.position -= 1;
                this.view.showNews(false, 2);
            }
        }
    }

    @Override
    public final void onPullUpToRefresh(final PullToRefreshBase ref) {
        ref.onRefreshComplete();
        if (!this.view.isAnimating) {
            // Moves forward only if another item exists, so position stays below
            // newsList.size().
            if (this.view.position + 1 < this.view.newsList.size()) {
                this.view.position += 1;
                this.view.showNews(false, 1);
            }
        }
    }
}
