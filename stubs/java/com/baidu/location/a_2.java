// Stand-in for the Baidu location SDK's location fix (obfuscated name a_2; BDLocation), which can't be
// had here: a fix taken from Android's own LocationManager. a() is the latitude, b() the longitude, in
// degrees as the device gave them.
package com.baidu.location;

import android.location.Location;

public class a_2 {
	private final double latitude;
	private final double longitude;

	a_2(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	public double a() {
		return latitude;
	}

	public double b() {
		return longitude;
	}
}
