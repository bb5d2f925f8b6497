// Stand-in for the AMap (AutoNavi) map SDK's MapView, which can't be had here. It shows no map tiles,
// only a plain background; it keeps a centre (Beijing at first, as the SDK does) and a zoom level, draws
// its overlays over the background, hands touches to them (last added first) and, when none takes a
// touch, moves the centre along with a drag.
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private static final int BACKGROUND = 0xFFEAE6DF;

	int centerLatE6 = 39909230;
	int centerLngE6 = 116397428;
	int zoomLevel = 10;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private float lastX, lastY;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// the built-in zoom buttons are not drawn by this stand-in either way
	public void setBuiltInZoomControls(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, true);
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean taken = false;
		List<Overlay> list = new ArrayList<Overlay>(overlays);
		for (int i = list.size() - 1; i >= 0 && !taken; i--) {
			taken = list.get(i).onTouchEvent(event, this);
		}
		if (!taken && event.getAction() == MotionEvent.ACTION_MOVE) {
			double world = 256.0 * Math.pow(2, zoomLevel);
			double x = Projection.worldX(centerLngE6, world) - (event.getX() - lastX);
			double y = Projection.worldY(centerLatE6, world) - (event.getY() - lastY);
			centerLngE6 = (int) ((x / world * 360 - 180) * 1E6);
			centerLatE6 = (int) (Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world)))) * 1E6);
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
