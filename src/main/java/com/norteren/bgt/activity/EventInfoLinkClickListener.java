/*
 * Hands the link text it was built with to the event detail view's doLinkClick when its view is
 * tapped, so each link gets its own listener.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 文字链接被点击时的响应监听器. */
final class EventInfoLinkClickListener implements OnClickListener {

    /** 触发点击事件的文字链接. */
    private final String url;

    /** 活动详情界面实例. */
    private final EventDetailInfoView eventView;

    /** Constructor.
     * @param pageView 活动详情界面实例.
     * @param link 触发点击事件的文字链接. */
    EventInfoLinkClickListener(EventDetailInfoView pageView, String link) {
        eventView = pageView;
        url = link;
    }

    @Override
    public void onClick(View view) {
        // The view decides what to open; this class adds no checks.
        eventView.doLinkClick(url);
    }

}
