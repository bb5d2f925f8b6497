// Stand-in for the AMap (AutoNavi) map SDK's GeoPoint, which can't be had here: a point on the earth in
// millionths of a degree, latitude first.
package com.amap.mapapi.core;

public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	// read by the stand-in map's Projection
	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
