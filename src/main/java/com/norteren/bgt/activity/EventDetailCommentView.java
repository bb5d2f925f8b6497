/*
 * Shows the comment list for one event id in a pull-to-refresh list. onShow loads the first page
 * through refresh() when the adapter is empty, otherwise it only redraws the cached items, and it
 * registers the download handler that onHide removes. initialized is the flag shared with helper
 * classes: refresh sets it true, noMoreComments sets it false, and loadMore reads it to choose
 * between fetching the next page and showing the "no more" toast.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.ui.WidgetTip.OnButtonClickListener;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.ListBaseAdapter;

/**
 * 显示活动评论列表界面
 */
class EventDetailCommentView extends AbstractPageView implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;

    PullToRefreshListView listView = null;
    WidgetTip tip;
    private EventHandler eventHandler = new EventCommentDownloadHandler(this);

    ListBaseAdapter adapter = new EventCommentAdapter(this);
    private OnRefreshListener2<ListView> refreshListener = new EventCommentRefreshListener(this);
    private OnButtonClickListener buttonListener = new EventCommentButtonListener(this);

    /**
     * True while more pages may exist; refresh turns it on and noMoreComments turns it off.
     */
    boolean initialized = true;
    String eventId;

    private PageViewContainer pageContainer;
    /**
     * The owning event page, passed in so helper classes reached through this view can use it.
     */
    EventDetailPageView detailView;

    EventDetailCommentView(Context context, PageViewContainer pageContainer, String eventId,
            EventDetailPageView detailView) {
        this.context = context;
        this.pageContainer = pageContainer;
        this.detailView = detailView;
        this.eventId = eventId;
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_event_comment, null);
        tip = (WidgetTip) contentView.findViewById(R.id.page_tip);
        tip.setOnButtonClickListener(buttonListener);

        listView = (PullToRefreshListView) contentView.findViewById(R.id.event_list);
        // With Mode.BOTH, EventCommentRefreshListener receives both the pull-down and the pull-up
        // gestures.
        listView.setOnRefreshListener(refreshListener);
        listView.setMode(Mode.BOTH);

        ListView refreshableView = listView.getRefreshableView();
        refreshableView.setCacheColorHint(Color.TRANSPARENT);
        refreshableView.setScrollingCacheEnabled(false);
        refreshableView.setOnItemClickListener(this);

        listView.setAdapter(adapter);
    }

    @Override
    public final void onShow() {
        super.onShow();

        // An empty adapter triggers a network load; otherwise the existing items are redrawn
        // without a request.
        if (!adapter.hasItems()) {
            refresh();
        } else {
            adapter.notifyDataSetChanged();
        }

        // 注册事件
        EventHandler.addEventHandler(getEventTypes(), eventHandler);
    }

    @Override
    public final void onHide() {
        EventHandler.removeEventHandler(getEventTypes(), eventHandler);
    }

    private static Event[] getEventTypes() {
        return new Event[] { Event.onDownloadOK };
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /*
     * 刷新第一页评论
     */
    public final void refresh() {
        // Resetting initialized lets loadMore fetch pages again after an earlier end-of-list.
        initialized = true;
        listView.setVisibility(View.VISIBLE);
        // The tip state depends on whether items are already on screen.
        if (!adapter.hasItems()) {
            tip.setState(8);
        } else {
            tip.show();
        }
        //获取第一页的评论列表
        JKApp.runTask(new EventFirstCommentLoadTask(this));
    }

    /**
     * Marks the list as exhausted so the next loadMore toasts instead of fetching; it returns
     * false every time.
     */
    static boolean noMoreComments(EventDetailCommentView view) {
        view.initialized = false;
        return false;
    }

    /*
     * 加载下一页评论
     */
    static void loadMore(EventDetailCommentView view) {
        // Three cases: an empty list just closes the indicator; an exhausted list with items
        // closes it and shows the toast; any other state starts EventCommentLoadTask for the next
        // page.
        if (!view.adapter.hasItems()) {
            view.listView.onRefreshComplete();
        } else if (!view.initialized && view.adapter.hasItems()) {
            view.listView.onRefreshComplete();
            AppUtils.showToastById(R.string.no_more);
        } else {
            JKApp.runTask(new EventCommentLoadTask(view));
        }
    }
}
