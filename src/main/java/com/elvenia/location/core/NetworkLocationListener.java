/*
 * Keeps LocationState.lastLocation in step with the platform network provider. Fixes from that
 * provider are stored, and the value is cleared when the provider is disabled or reports
 * OUT_OF_SERVICE. Fixes from other providers and enable events leave it unchanged.
 */
package com.elvenia.location.core;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

final class NetworkLocationListener implements LocationListener {
	@Override
	public final void onLocationChanged(final Location location) {
		if (location != null) {
			if (location.getProvider().equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)){
				LocationState.lastLocation = location;
			}
		}

	}

	@Override
	public final void onProviderDisabled(final String provider) {
		// Unlike the other callbacks here, this comparison is case-sensitive.
		if(provider.equals(LocationManager.NETWORK_PROVIDER)){
			LocationState.lastLocation = null;
		}

	}

	@Override
	public final void onProviderEnabled(final String provider) {
		if (provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {

		}

	}

	@Override
	public final void onStatusChanged(final String provider,
			final int status, final Bundle extras) {
		if (provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
			String data = "system network provider status changed to "
				+ String.valueOf(status);
			// Only OUT_OF_SERVICE clears the fix; TEMPORARILY_UNAVAILABLE keeps the last one.
			if(status == LocationProvider.OUT_OF_SERVICE){
				LocationState.lastLocation = null;
			}

		}

	}
}
