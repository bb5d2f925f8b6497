/*
 * Loads the next page of an event's comments, 10 at a time. When the network or parsing fails, it
 * falls back to a cached reply stored under the request URL. runFront appends the results and
 * shows a toast when a later page failed or came back empty. It tells the view to stop loading
 * more once a page has fewer than 10 comments.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCommentPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

// 评论加载的后台任务
final class EventCommentLoadTask implements BackgroundTask {

    /** 加载得到的评论列表. */
    private ArrayList<BGTCommentPOJO> comments;

    /** 活动详情评论界面实例. */
    private final EventDetailCommentView eventView;

    /** Constructor.
     * @param pageView 活动详情评论界面实例. */
    EventCommentLoadTask(EventDetailCommentView pageView) {
        eventView = pageView;
    }

    @Override
    public void runFront() {
        if (eventView.contentView == null)
            return;
        // Ended before any result check, so the pull-up spinner stops in every case.
        eventView.listView.onRefreshComplete();
        if (comments != null && comments.size() > 0) {
            // update UI
            if (eventView.adapter.hasItems()) {
                eventView.adapter.getItems().addAll(comments);
                eventView.adapter.notifyDataSetChanged();
            } else {
                eventView.adapter.setItems(comments);
            }
        } else if (eventView.adapter.hasItems()) {
            // Reached only while comments are already on screen. A null list here means both the
            // network and the cache gave nothing.
            if (comments == null) {
            // 再次加载时，不需要显示中央提示界面，但必须提示错误信息
                AppUtils.showToastById(R.string.load_comment_failed);
            } else {
                // 网络加载正常，但是无数据可以加载时
                // 告知用户，不再自动加载更多
                AppUtils.showToastById(R.string.tip_no_more_data);
            }
        }
        // A page of 6 stops further loading, a page of exactly 10 keeps it on, and null leaves it
        // as it is.
        if (comments != null && comments.size() < 10) {
            // no more data, and disable auto loading
            EventDetailCommentView.noMoreComments(eventView);
        }
    }

    @Override
    public void runBack() {
        // start is the number of comments already in the adapter, so with 30 shown the request
        // asks from 30 with a limit of 10.
        String url = "http://api.example/api/topicComment?topicId=%topicId%&start=%start%&limit=%limit%".
            replace("%topicId%", eventView.eventId).
            replace("%start%", "" + eventView.adapter.getCount()).
            replace("%limit%", "10");
        boolean loadCache = true;
        try {
            String json = HttpDownloader.getText(url);
            comments = BGTCommentPOJO.parse(json);
            if (comments != null) {
                // The raw reply is saved under the URL, which includes start, so each page has its
                // own cache entry.
                FileStore.saveText(url, json);
                loadCache = false;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        if (loadCache) {
            // Read under the same URL key. A JSONException from this parse leaves comments null.
            String json = FileStore.readText(url);
            try {
                comments = BGTCommentPOJO.parse(json);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

}
