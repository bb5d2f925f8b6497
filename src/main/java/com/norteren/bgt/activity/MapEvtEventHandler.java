/*
 * Event handler for the map event page. It redraws the list when read state changes, or when a
 * finished download's URL equals a listed event's picture URL.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

import java.util.List;

final class MapEvtEventHandler extends EventHandler {

	final PageViewMapEvt mapEvt;

	MapEvtEventHandler(PageViewMapEvt mapEvt) {
		this.mapEvt = mapEvt;
	}

	@Override
	public final void onListEventHasReadChanged() {
		this.mapEvt.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onDownloadOK(DownloadInfoPOJO download, Object data) {
		String url = download.mURL;
		List items = this.mapEvt.adapter.getItems();
		if (items != null) {
			for (Object each : items) {
				BGTEventItemPOJO event = (BGTEventItemPOJO) each;
				if (url.equals(event.mPicURL)) {
					this.mapEvt.adapter.notifyDataSetChanged();
					// One redraw covers every row, so the scan stops at the first match.
					break;
				}
			}
		}
	}
}
