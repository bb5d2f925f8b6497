/*
 * Background task that fetches event counts around a point for the map page. runBack uses either
 * the tracker's current point with a distance chosen from the zoom, or the point, distance and
 * level given to the constructor. It skips the request when the URL equals the last one that
 * returned events, which is kept in the page's cityName. runFront hands non-empty results to the
 * page.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.LocationTracker;
import com.norteren.bgt.Logger;
import com.norteren.bgt.pojo.LocationEventPOJO;
import com.norteren.bgt.util.HttpDownloader;

import java.util.List;

final class MapEventLoader implements BackgroundTask {

	final int distance;
	final double lat;
	final double lng;
	final int level;
	List events;
	final PageViewLocal localPage;

	MapEventLoader(PageViewLocal localPage, int distance, double lat, double lng, int level) {
		super();
		this.localPage = localPage;
		this.distance = distance;
		this.lat = lat;
		this.lng = lng;
		this.level = level;
	}

	@Override
	public final void runFront() {
		if (this.events != null) {
			if (this.localPage.contentView != null) {
				// Empty or failed results keep the previous list; once events arrive location
				// updates are stopped and the pending fixed-point fallback is dropped.
				if (this.events != null && this.events.size() > 0) {
					this.localPage.eventList = this.events;
					this.localPage.contentView.invalidate();
					LocationTracker.getInstance().stop();
					JKApp.mainHandler.removeCallbacks(this.localPage.timeoutRunnable);
				}
			}
		}
	}

	@Override
	public final void runBack() {
		try {
			String url = null;
			if (this.distance == 0) {
				// from the current location
				int[] points = LocationTracker.getInstance().getPoint();
				// With no point yet it returns without events, so runFront changes nothing.
				if (points == null) {
					return;
				}
				// Tracker values are scaled by 1E6, with index 1 for latitude and index 0 for
				// longitude. For example 39900000 gives 39.9.
				double lat = ((double) points[1]) / 1E6;
				double lng = ((double) points[0]) / 1E6;
				int type = 0;
				int zoom = this.localPage.mapListener.localPage.mapView
						.getZoomLevel();
				// Level 1 is requested at zoom 6 or less, otherwise level 0.
				if (zoom <= 6) {
					type = 1;
				}
				zoom = this.localPage.mapListener.localPage.mapView
						.getZoomLevel();
				// Distance grows as the map zooms out: 3500 at zoom 2 or less, 1700 up to 6, 1200
				// up to 8, 500 up to 10, else 250. For example zoom 7 gives 1200.
				int distance = 250;
				if (zoom <= 2) {
					distance = 3500;
				} else if (zoom <= 6) {
					distance = 1700;
				} else if (zoom <= 8) {
					distance = 1200;
				} else if (zoom <= 10) {
					distance = 500;
				}
				url = String
						.format("http://feed.example/api/nearbyTopicCount?poix=%f&poiy=%f&distance=%d&level=%d",
								lng, lat, distance, type);
			} else {
				// from the given location
				url = String
						.format("http://feed.example/api/nearbyTopicCount?poix=%f&poiy=%f&distance=%d&level=%d",
								this.lat, this.lng, this.distance, this.level);
			}
			if (url.equals(this.localPage.cityName)) {
				Logger.debug("skip dup map url");
			} else {
				String data = HttpDownloader.getText(url);
				this.events = LocationEventPOJO
						.parse(data);
				if (this.events != null && this.events.size() > 0) {
					// Remembered only for a non-empty result, so an empty reply lets the same URL
					// be requested again.
					this.localPage.cityName = url;
				}
			}
		} catch (Exception e) {
		}
	}
}
