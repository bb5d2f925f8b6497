/*
 * Loads the first comments shown with an event from page 2 of the topic detail request. It uses
 * the same network-then-cache fallback as the other event loaders. runFront replaces the list and
 * disables further loading for a short result. When the list ends up empty, it hides the list and
 * shows a center tip: type 1 for a failed load, type 7 for no comments.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.pojo.BGTCommentPOJO;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/** 加载事件详情中的前几条评论数据的后台任务. */
final class EventFirstCommentLoadTask implements BackgroundTask {

    /** 加载得到的评论列表. */
    private ArrayList<BGTCommentPOJO> comments;

    /** 活动详情评论界面实例. */
    private final EventDetailCommentView eventView;

    /** Constructor.
     * @param pageView 活动详情评论界面实例. */
    EventFirstCommentLoadTask(EventDetailCommentView pageView) {
        eventView = pageView;
    }

    @Override
    public void runFront() {
        eventView.listView.onRefreshComplete();
        // An empty or null result keeps the existing items instead of clearing them.
        if (comments != null && comments.size() > 0) {
            // update UI
            eventView.adapter.setItems(comments);
        }
        // Fewer than 10 means this first page already holds every comment.
        if (comments != null && comments.size() < 10) {
            // no more data
            EventDetailCommentView.noMoreComments(eventView);
        }
        if (!eventView.adapter.hasItems()) {
            // 无数据时显示中央提示界面
            eventView.listView.setVisibility(View.GONE);
            // null means the network and the cache both gave nothing. For type 1
            // EventCommentButtonListener refreshes, and for type 7 it opens comment input.
            if (comments == null) {
                eventView.tip.show(1);
            } else {
                eventView.tip.show(7);
            }
        } else {
            eventView.tip.hide();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void runBack() {
        // Page 2 of topicDetail carries the comments, while EventInfoLoadTask requests page 1, so
        // the two are cached under different URLs.
        String url = "http://api.example/api/topicDetail?topicId=%topicId%&page=%page%".
            replace("%topicId%", eventView.eventId).
            replace("%page%", "2");
        boolean loadCache = true;
        try {
            String json = HttpDownloader.getText(url);
            // The cast requires parse to return an ArrayList.
            comments = (ArrayList<BGTCommentPOJO>)
                BGTCommentPOJO.parse(json, false);
            if (comments != null) {
                FileStore.saveText(url, json);
                loadCache = false;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        if (loadCache) {
            String json = FileStore.readText(url);
            try {
                comments =
                 (ArrayList<BGTCommentPOJO>) BGTCommentPOJO.parse(json, false);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

}
