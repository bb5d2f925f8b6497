/*
 * Maps the two pull gestures on the event comment list: pulling down runs the view's refresh, and
 * pulling up asks the view to load the next page.
 */
package com.norteren.bgt.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/** 活动详情评论列表的刷新监听器. */
final class EventCommentRefreshListener 
implements OnRefreshListener2<ListView> {

    /** 活动详情评论界面实例. */
    private final EventDetailCommentView eventView;

    /** Constructor.
     * @param pageView 活动详情评论界面实例. */
    EventCommentRefreshListener(EventDetailCommentView pageView) {
        eventView = pageView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        eventView.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The view decides whether more can load; no flag is checked here.
        EventDetailCommentView.loadMore(eventView);
    }

}
