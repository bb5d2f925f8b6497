/*
 * Background task that downloads and parses the industry list, stores a non-empty result with its
 * fetch time, and always posts onGetIndustryList afterwards.
 */
package com.norteren.bgt.util;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.Logger;
import com.norteren.bgt.pojo.BGTIndustryPOJO;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

final class IndustryListLoader implements BackgroundTask {

    /**
     * Holds the parsed list to post; for a new task it stays null when the download fails, the
     * text is empty or parsing throws.
     */
    ArrayList industries;

    @Override
    public void runFront() {
    }

    @Override
    public void runBack() {
        String url = "http://server.example/api/industryList";
        Logger.debug("url hangye = " + url);
        try {
            String text = HttpDownloader.getText(url);
            if (!AppUtils.isEmptyString(text)) {
                try {
                    industries = BGTIndustryPOJO.parse(text);
                    if (industries != null && industries.size() > 0) {
                        FileStore.saveObject(FileStore.INDUSTRY_KEY, industries);
                        Prefs.getInstance().putLong(SettingKey.lastGetIndustryData, System.currentTimeMillis());
                        // Saving a new list also deletes the object stored under PROBLEM_KEY.
                        FileStore.deleteObject(FileStore.PROBLEM_KEY);
                    }
                } catch (JSONException e) {
                    industries = null;
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
        }
        // Posted on every path: null on failure, otherwise the parsed list, which may be empty and
        // is then left unsaved.
        EventHandler.notifyEvent(Event.onGetIndustryList, industries);

    }
}
