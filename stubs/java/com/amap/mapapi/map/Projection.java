// Stand-in for the AMap (AutoNavi) map SDK's Projection, which can't be had here: turns a GeoPoint into
// the pixel of the MapView it falls on, with the usual web Mercator projection (256 px world at level 0,
// doubling with each zoom level) around the map's centre.
package com.amap.mapapi.map;

import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		double world = 256.0 * Math.pow(2, mapView.getZoomLevel());
		double x = worldX(point.getLongitudeE6(), world) - worldX(mapView.centerLngE6, world);
		double y = worldY(point.getLatitudeE6(), world) - worldY(mapView.centerLatE6, world);
		out.x = (int) Math.round(x + mapView.getWidth() / 2.0);
		out.y = (int) Math.round(y + mapView.getHeight() / 2.0);
		return out;
	}

	static double worldX(double lngE6, double world) {
		return (lngE6 / 1E6 + 180) / 360 * world;
	}

	static double worldY(double latE6, double world) {
		double sin = Math.sin(Math.toRadians(latE6 / 1E6));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
	}
}
