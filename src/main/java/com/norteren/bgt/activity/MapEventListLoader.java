/*
 * Background task that loads a location's event list 10 at a time. runBack fetches from offset 0
 * on refresh, or otherwise from the adapter's current count. runFront stops the refresh indicator
 * and replaces or appends the adapter items, but only while the page has its content view.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.HttpDownloader;

import java.util.List;

final class MapEventListLoader implements BackgroundTask {

	List items;
	final boolean refresh;
	final PageViewMapEvt mapEvt;

	MapEventListLoader(PageViewMapEvt mapEvt, boolean refresh) {
		this.mapEvt = mapEvt;
		this.refresh = refresh;
	}

	@Override
	public final void runFront() {
		if (this.mapEvt.contentView != null) {
			this.mapEvt.listView.onRefreshComplete();
			boolean hasList = this.items != null && this.items.size() > 0;
			boolean hasAdapter = this.mapEvt.adapter.hasItems();
			this.mapEvt.tip.reset();
			if (!hasList && !hasAdapter) {
				// With nothing fetched and nothing already listed, the tip is shown in its state
				// 3.
				this.mapEvt.tip.show(3);
			} else if (hasList) {
				// A refresh or an empty adapter replaces the items; otherwise the new batch is
				// appended and the list redrawn.
				if (this.refresh || !hasAdapter) {
					this.mapEvt.adapter.setItems(this.items);
				} else {
					this.mapEvt.adapter.getItems().addAll(this.items);
					this.mapEvt.adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public final void runBack() {
		try {
			int start = this.refresh ? 0 : this.mapEvt.adapter.getCount();
			String data = HttpDownloader
					.getText(String
							.format("http://feed.example/api/locationTopic?locationId=%s&start=%d&limit=%d",
									this.mapEvt.location.mId, start, 10));
			this.items = BGTEventItemPOJO
					.parseForMap(data);
			if (this.refresh) {
				// A full batch of 10 means more may follow, so 7 items set hasMore false. A
				// refresh always sets it true.
				this.mapEvt.hasMore = true;
			} else {
				this.mapEvt.hasMore = this.items != null && this.items.size() == 10;
			}
		} catch (Exception e) {
		}
	}
}
