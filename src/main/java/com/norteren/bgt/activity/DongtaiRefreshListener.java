/*
 * Handles pull gestures on the detail screen's list. Pulling down does not reload anything and
 * just ends the refresh. Pulling up loads the next page of comments while loadEnabled is true.
 */
package com.norteren.bgt.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;

/** 动态列表刷新事件监听器. */
final class DongtaiRefreshListener implements OnRefreshListener2<ListView> {

    /** 动态列表对应的动态详情界面实例. */
    private final DongtaiDetailView detailView;

    /** Constructor.
     * @param pageView 动态列表对应的动态详情界面实例. */
    DongtaiRefreshListener(DongtaiDetailView pageView) {
        detailView = pageView;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Ended at once so the pull-down indicator does not stay visible.
        detailView.listView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // loadEnabled is set by DongtaiCommentLoadTask and is false after a page shorter than 10.
        // In that case no load task runs, so the spinner must be stopped here.
        if (!detailView.loadEnabled) {
            AppUtils.showToastById(R.string.tip_no_more_data);
            detailView.listView.onRefreshComplete();
            return;
        }
        // Loads the next comment page; the load task ends the refresh in runFront.
        DongtaiDetailView.loadMoreComments(detailView);
    }

}
