/*
 * Page view that registers a download handler on show and removes it on hide. Each onShow replaces
 * the adapter's items with a list built by BGTCommentPOJO.parse.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.BGTCommentPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.util.ListBaseAdapter;

import java.util.ArrayList;

import org.json.JSONException;

class EventDetailPKView extends AbstractPageView implements AdapterView.OnItemClickListener {
    private EventHandler eventHandler;

    private ArrayList items;

    private ListBaseAdapter adapter;

    @Override
    public final void onShow() {
        super.onShow();

        //注册事件
        EventHandler.addEventHandler(getEventTypes(), eventHandler);

        // If parse throws, the exception is printed and items and the adapter keep their previous
        // values.
        try {
            items = (ArrayList) BGTCommentPOJO.parse("", false);
            adapter.setItems(items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onHide() {
        // Pairs with the registration in onShow.
        EventHandler.removeEventHandler(getEventTypes(), eventHandler);
    }

    /**
     * The same single event type is used to register and to remove the handler.
     */
    private static Event[] getEventTypes() {
        return new Event[] { Event.onDownloadOK };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
