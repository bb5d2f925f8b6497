/*
 * Background task that downloads the location list and, on a non-null parse result, records the
 * fetch time, saves the list under CITY_KEY and posts onGetCityData with it.
 */
package com.norteren.bgt.util;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.BGTLocationPOJO;

import java.io.IOException;
import java.util.ArrayList;


final class CityListLoader implements BackgroundTask {

    @Override
    public void runFront() {
    }

    @Override
    public void runBack() {

        String url = "http://server.example/api/locationList";
        try {
            String text = HttpDownloader.getText(url);
            ArrayList list = BGTLocationPOJO.parse(text);
            if (list != null) {
                Prefs.getInstance().putLong(SettingKey.lastGetCityData, System.currentTimeMillis());
                FileStore.saveObject(FileStore.CITY_KEY, list);
                EventHandler.notifyEvent(Event.onGetCityData, list);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
