// Stand-in for the AMap (AutoNavi) map SDK's MapController, which can't be had here: moves the MapView
// it belongs to (here only its zoom level).
package com.amap.mapapi.map;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int zoomLevel) {
		mapView.zoomLevel = zoomLevel;
		mapView.invalidate();
	}
}
