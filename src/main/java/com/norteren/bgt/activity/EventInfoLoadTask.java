package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.pojo.BGTEventDetailPOJO;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

import org.json.JSONException;

/** 活动信息加载的后台任务. */
final class EventInfoLoadTask implements BackgroundTask {

    /** 活动详情界面实例. */
    private final EventDetailInfoView eventView;

    /** The parsed detail; handed to the view in runFront. */
    private BGTEventDetailPOJO event;

    /** Constructor.
     * @param pageView 活动详情界面实例. */
    EventInfoLoadTask(EventDetailInfoView pageView) {
        eventView = pageView;
    }

    @Override
    public void runFront() {
        // A null content view means the page is gone, so the result is dropped.
        if (eventView.contentView == null)
            return;
        // showEventDetail runs only once event is set; a null event shows the tip instead.
        if (event != null) {
            eventView.event = event;
            EventDetailInfoView.showEventDetail(eventView);
            eventView.tip.hide();
        } else {
            eventView.tip.show(1);
        }
    }

    @Override
    public void runBack() {
        // Page 1 of the topic detail holds the event info; page 2 is used for the first comments.
        String url = "http://api.example/api/topicDetail?topicId=%topicId%&page=%page%".replace("%topicId%", eventView.eventId).
            replace("%page%", "1");
        boolean loadCache = true;
        try {
            String topicJson = HttpDownloader.getText(url);
            // A failed reply parses to an empty object with no id: it is not saved and the cache
            // is read instead.
            event = BGTEventDetailPOJO.parse(topicJson);
            if (event != null && event.mId != null) {
                //更新cache
                FileStore.saveText(url, topicJson);
                loadCache = false;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Falls back to the saved copy after a network or parse failure.
        if (loadCache) {
            String topicJson = FileStore.readText(url);
            try {
                event = BGTEventDetailPOJO.parse(topicJson);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

}
