/*
 * Refreshes the whole comment list whenever any download finishes, whatever its address, so every
 * row rebinds and picks up newly cached avatars.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

/** 活动详情评论界面的下载状态事件监听器. */
final class EventCommentDownloadHandler extends EventHandler {

    /** 活动详情评论界面实例. */
    private final EventDetailCommentView eventView;

    /** Constructor.
     * @param pageView 活动详情评论界面实例. */
    EventCommentDownloadHandler(EventDetailCommentView pageView) {
        eventView = pageView;
    }

    @Override
    public void onDownloadOK(DownloadInfoPOJO info, Object view) {
        // 更新刷新图标
        eventView.adapter.notifyDataSetChanged();
    }

}
