package com.amap.mapapi.location;

import android.location.Criteria;
import android.location.LocationManager;
import android.location.LocationProvider;

/**
 * Tells whether a provider meets a Criteria. "lbs" (a fix from cell and wifi data) is coarse and
 * gives no altitude, speed or bearing; other providers answer through the system.
 */
final class ProviderChecker {
	private final LocationManager locationManager;
	private final String provider;

	private ProviderChecker(LocationManager locationManager, String provider) {
		this.locationManager = locationManager;
		this.provider = provider;
	}

	static ProviderChecker create(LocationManager locationManager, String provider) {
		return new ProviderChecker(locationManager, provider);
	}

	final boolean supports(Criteria criteria) {
		// "lbs" is not a system provider, so it is judged here and never through getProvider.
		if ("lbs".equals(provider)) {
			return criteria.getAccuracy() != Criteria.ACCURACY_FINE && !criteria.isAltitudeRequired()
					&& !criteria.isSpeedRequired() && !criteria.isBearingRequired();
		}
		// An unknown provider name gives null here, and such a provider meets no criteria.
		LocationProvider p = locationManager.getProvider(provider);
		return p != null && p.meetsCriteria(criteria);
	}
}
