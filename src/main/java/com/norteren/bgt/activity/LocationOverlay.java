/*
 * Map overlay that draws each loaded event as a marker icon labelled with its count, and tracks
 * which marker is pressed. Each touch goes first to the local page's gesture detector. A
 * touch-down then hit-tests the markers and stores the hit in lastLocation, which drawing uses for
 * the pressed icon; up or cancel clears it. Each non-shadow draw also compares the zoom level with
 * ZoomState and, after a large enough change, schedules the page's hideRunnable one second later.
 */
package com.norteren.bgt.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Overlay;
import com.amap.mapapi.map.Projection;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.pojo.LocationEventPOJO;

import java.util.List;

final class LocationOverlay extends Overlay {
	
	/**
	 * Created lazily on the first non-shadow draw, anti-aliased, with text size 1/30 of screen
	 * width.
	 */
	Paint paint;
	/**
	 * Reused as the output of every toPixels call, so no Point is allocated per event.
	 */
	Point point;
	final PageViewLocal localPage;
	
	LocationOverlay(PageViewLocal localPage) {
		super();
		this.paint = null;
		this.point = new Point();
		this.localPage = localPage;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event, MapView mapView) {
		if (localPage.gestureDetector != null) {
			localPage.gestureDetector.onTouchEvent(event);
		}
		if (localPage.eventList != null) {
			int ev = event.getAction();
			// Moves are ignored, so a drag neither selects nor clears a marker.
			if (ev != MotionEvent.ACTION_MOVE) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				if (ev == MotionEvent.ACTION_DOWN) {
					localPage.lastLocation = null;
					Projection prj = mapView.getProjection();
					// Hit box matches the drawn icon: base is 1/18 of screen width; e.g. 720 px
					// gives base 40, so a hit is within 40 px sideways and up to 80 px above the
					// point.
					int base = ScreenInfo.screenWidth / 18;
					// The first event in list order whose box contains the touch wins, even where
					// markers overlap.
					for (LocationEventPOJO each : (List<LocationEventPOJO>) localPage.eventList) {
						prj.toPixels(new GeoPoint(each.mLat, each.mLng),
								this.point);
						if (Math.abs(x - this.point.x) < base
								&& (this.point.y > y) && (this.point.y - y) < (base * 2)) {
							localPage.lastLocation = each;
							break;
						}
					}
				} else if (ev == MotionEvent.ACTION_UP
						|| ev == MotionEvent.ACTION_CANCEL) {
					localPage.lastLocation = null;
				}
			}
		}
		return super.onTouchEvent(event, mapView);
	}

	private void drawEvents(Projection prj, Canvas canvas) {
		if (localPage.eventList != null) {
			this.paint.setColor(Color.WHITE);
			int w = localPage.mapView.getWidth();
			int h = localPage.mapView.getHeight();
			int base = ScreenInfo.screenWidth / 18;
			for (LocationEventPOJO each : (List<LocationEventPOJO>) localPage.eventList) {
				prj.toPixels(new GeoPoint(each.mLat, each.mLng), this.point);
				// Only points inside the map view are drawn: x and y above 0 and no more than its
				// width and height.
				if (this.point.x > 0 && this.point.y > 0
						&& this.point.x <= w && this.point.y <= h) {
					int icon;
					// Icon tiers by count: above 5000, above 1500, above 1000, else the base icon.
					// For example 1200 gets maplocation4, and each tier's _2 variant marks the
					// pressed event.
					if (each.mCount > 5000) {
						if (localPage.lastLocation == each) {
							icon = R.drawable.maplocation6_2;
						} else {
							icon = R.drawable.maplocation6;
						}
					} else if (each.mCount > 1500) {
						if (localPage.lastLocation == each) {
							icon = R.drawable.maplocation5_2;
						} else {
							icon = R.drawable.maplocation5;
						}
					} else if (each.mCount > 1000) {
						if (localPage.lastLocation == each) {
							icon = R.drawable.maplocation4_2;
						} else {
							icon = R.drawable.maplocation4;
						}
					} else {
						if (localPage.lastLocation == each) {
							icon = R.drawable.maplocation1_2;
						} else {
							icon = R.drawable.maplocation1;
						}
					}
					Drawable img = localPage.contentView.getContext().getResources()
							.getDrawable(icon);
					// The icon spans base px to each side of the point and 2*base px above it,
					// which is the same box the touch hit test uses.
					img.setBounds(this.point.x - base, this.point.y - (base*2), this.point.x + base,
							this.point.y);
					img.draw(canvas);
					// The count is centred on x by shifting back half its measured width (len >>
					// 1), and is drawn base px above the point.
					int len = (int) this.paint.measureText(each.mCount + "");
					canvas.drawText(each.mCount + "", this.point.x
							- (len >> 1), this.point.y - base, this.paint);
				}
			}
		}
	}

	@Override
	public final void draw(Canvas canvas, MapView mapView,
			boolean shadow) {
		if (!shadow) {
			if (paint == null) {
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setTextSize(ScreenInfo.screenWidth / 30);
			}
			drawEvents(mapView.getProjection(), canvas);

			// reload events when the zoom level has changed enough
			ZoomState mapListener = localPage.mapListener;
			int zoomLevel = mapListener.localPage.mapView.getZoomLevel();
			// Reload rule: any change while below level 4, or a change of 2 or more while below
			// 12. For example 7 to 8 is ignored and 7 to 9 triggers; at 12 and above nothing
			// triggers.
			if ((zoomLevel < 4 && mapListener.zoomLevel != zoomLevel)
					|| (zoomLevel < 12 && Math.abs(mapListener.zoomLevel - zoomLevel) >= 2)) {
				Logger.debug("zoom changed " + zoomLevel);
				mapListener.zoomLevel = zoomLevel;
				// Removing first debounces: zoom changes within a second leave a single pending
				// run.
				JKApp.mainHandler.removeCallbacks(mapListener.localPage.hideRunnable);
				JKApp.mainHandler.postDelayed(mapListener.localPage.hideRunnable, 1000L);
			}
		}
	}
}
