/*
 * Treats a tapped tag like a link: the tag text it was built with goes to the event detail view's
 * doLinkClick, the same handler that links use.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 文字tag被点击时的响应监听器. */
final class EventInfoTagClickListener implements OnClickListener {

    /** 触发点击事件的文字tag. */
    private final String url;

    /** 活动详情界面实例. */
    private final EventDetailInfoView eventView;

    /** Constructor.
     * @param pageView 活动详情界面实例.
     * @param tag  触发点击事件的文字tag. */
    EventInfoTagClickListener(EventDetailInfoView pageView, String tag) {
        eventView = pageView;
        url = tag;
    }

    @Override
    public void onClick(View view) {
        // The tag is passed as it is, so doLinkClick receives tags and link addresses alike.
        eventView.doLinkClick(url);
    }

}
