// Stand-in for the AMap (AutoNavi) map SDK's Overlay, which can't be had here: something drawn over a
// MapView that may also take its touches. By default it draws nothing and takes no touch.
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.view.MotionEvent;

public abstract class Overlay {
	public Overlay() {
	}

	// called twice per frame by the MapView: first the shadow pass, then the overlay itself
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	// true when the overlay used the touch, so the map does not move
	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		return false;
	}
}
