/*
 * Keeps the detail view's record of the photo strip's on-screen rectangle current while the list
 * scrolls. It passes the rectangle to the pager, as DongtaiLayoutRunnable does after the first
 * layout.
 */
package com.norteren.bgt.activity;

import android.graphics.Rect;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/** 动态列表滚动监听器. */
final class DongtaiScrollListener implements OnScrollListener {

    /** 动态列表对应的动态详情界面实例. */
    private final DongtaiDetailView detailView;

    /** Constructor.
     * @param pageView 动态列表对应的动态详情界面实例. */
    DongtaiScrollListener(DongtaiDetailView pageView) {
        detailView = pageView;
    }

    @Override
    public void onScroll(
            AbsListView view,
            int firstVisibleItem,
            int visibleItemCount,
            int totalItemCount) {
        //ignored
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Recomputed only when scrolling has stopped, the strip is shown, the list has children
        // and its first visible position is 0 or 1.
        if (detailView.picList.isShown() &&
            scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
            view.getChildCount() > 0 &&
            view.getFirstVisiblePosition() <= 1) {
            // A list child's top goes negative as it scrolls up. For example, header top -100 and
            // strip bottom 300 give a rect ending at 200 and starting at 200 minus the strip
            // height.
            int bottom = detailView.picList.getBottom() +
                detailView.headerView.getTop();
            detailView.cachedRect = new Rect(detailView.picList.getLeft(),
                    bottom - detailView.picList.getHeight(),
                    detailView.picList.getRight(), bottom);
            detailView.pager.setRect(detailView.cachedRect);
        }
    }

}
