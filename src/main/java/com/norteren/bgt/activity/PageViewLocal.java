/*
 * A map page built on a view from the hot page's layout, showing location-based events. onShow
 * starts location tracking and listens for onLocationChanged while no events are loaded. Without a
 * location fix it shows a toast and schedules AllEventsLoadTask for five seconds later. onHide
 * stops the tracker, the handler and both pending runnables. loadEvents runs MapEventLoader in the
 * background, and showMapEvent pushes a detail page onto the shared container.
 */
package com.norteren.bgt.activity;

import android.view.GestureDetector;
import android.view.View;

import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Overlay;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.LocationTracker;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.LocationEventPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.NetworkType;

import java.util.List;

// ======== 分页：本地 =========
class PageViewLocal extends AbstractPageView {

	MapView mapView;
	PageViewContainer container;
	List eventList = null;
	private Overlay locationOverlay = new LocationOverlay(this);
	LocationEventPOJO lastLocation;
	String cityName;
	Runnable hideRunnable = new LocationResetTask(this);
	Runnable timeoutRunnable;
	ZoomState mapListener = new ZoomState(this);
	GestureDetector gestureDetector = null;

	void loadEvents(double latitude, double longitude, int level, int limit) {
		// The loader takes its arguments as level, longitude, latitude, limit, which is a
		// different order from this method's parameters.
		JKApp.runTask(new MapEventLoader(this, level, longitude, latitude, limit));
	}

	void showMapEvent(LocationEventPOJO event) {
		PageViewMapEvt page = new PageViewMapEvt(contentView.getContext(), event, container);
		container.pushPage(page);
	}

	PageViewLocal(View view, PageViewContainer container) {
		this.container = container;
		contentView = view;

		mapView = (MapView) contentView.findViewById(R.id.map);
		mapView.setBuiltInZoomControls(false);
		mapListener = new ZoomState(this);

		// The map starts at zoom level 5 with only the location overlay attached.
		mapView.getController().setZoom(5);
		mapView.getOverlays().add(locationOverlay);
	}

	@Override
	public final void onShow() {
		// Tracking and the location handler are started only while no events have been loaded.
		if (eventList == null || eventList.size() <= 0) {
			LocationTracker.getInstance().start();
			EventHandler.addEventHandler(listenedEvents(), eventHandler);
		}
		if (LocationTracker.getInstance().getGeoPoint() == null) {
			AppUtils.showToastById(R.string.tip_location_busy);
			// Any earlier timeout is cancelled first, so repeated shows leave at most one pending.
			if (timeoutRunnable != null) {
				JKApp.mainHandler.removeCallbacks(timeoutRunnable);
			}
			timeoutRunnable = new AllEventsLoadTask(this);
			JKApp.mainHandler.postDelayed(timeoutRunnable, 5000);
		} else if (NetworkType.UNKNOWN == HttpDownloader.getNetworkType()) {
			AppUtils.showToastById(R.string.tip_network_failed);
		}
		// A new detector is made on each show, and onHide drops it.
		gestureDetector = new GestureDetector(new LocalPageGestureListener(this));
	}

	@Override
	public final void onHide() {
		// Stops everything onShow may have started: location updates, the handler, and both
		// pending runnables.
		LocationTracker.getInstance().stop();
		EventHandler.removeEventHandler(listenedEvents(), eventHandler);
		JKApp.mainHandler.removeCallbacks(hideRunnable);
		if (timeoutRunnable != null) {
			JKApp.mainHandler.removeCallbacks(timeoutRunnable);
			timeoutRunnable = null;
		}
		gestureDetector = null;
	}

	private static Event[] listenedEvents() {
		return new Event[] {
			Event.onLocationChanged
		};
	}

	private EventHandler eventHandler = new LocalPageEventHandler(this);
}
