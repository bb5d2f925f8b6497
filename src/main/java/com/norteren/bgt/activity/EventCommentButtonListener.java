package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetTip.OnButtonClickListener;

/** 活动详情评论界面的按钮响应监听器. */
final class EventCommentButtonListener implements OnButtonClickListener {

    /** 活动详情评论界面实例. */
    private final EventDetailCommentView eventView;

    /** Constructor.
     * @param pageView 活动详情评论界面实例. */
    EventCommentButtonListener(EventDetailCommentView pageView) {
        eventView = pageView;
    }
    
    @Override
    public void onButtonClick(int tipType) {
        // 响应中央按钮事件
        switch (tipType) {
        // Tip types 1, 3 and 6 all retry with a full refresh.
        case 1:
        case 6:
        case 3:
            eventView.refresh();
            break;
        case 7:
            // Type 7 (no comments yet) opens the comment input.
            eventView.detailView.toggleComment();
            break;
        default:
            // ignored
        }
    }

    public void onTipHidden() {
        // ignored
    }

    public void onTipCancelled() {
        // ignored
    }

}
