/*
 * Adapts a caller's LocationListener onto a LocationProxy. It registers itself with the proxy and
 * relays each callback to the stored listener while one is set. requestProvider acts only for
 * "lbs", and requestAll registers for the GPS and network entries in the proxy's provider list.
 * Each request call replaces the stored listener; release unregisters from the proxy and clears
 * it, so later callbacks are dropped.
 */
package com.amap.mapapi.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public final class ProviderListener implements LocationListener {
	private LocationProxy proxy = null;
	private LocationListener listener = null;

	public ProviderListener(LocationProxy proxy) {
		this.proxy = proxy;
	}

	public final boolean requestProvider(LocationListener listener, String provider) {
		this.listener = listener;
		boolean requested = false;
		if ("lbs".equals(provider)) {
			requested = true;
			this.proxy.requestUpdates(provider, this);
		}
		return requested;
	}

	public final boolean requestAll(LocationListener listener)
	{
		this.listener = listener;
		boolean requested = false;
		List<String> providers = this.proxy.getProviders();
		// An "lbs" entry is skipped here; the result is true if at least one GPS or network
		// provider is listed.
		for (String provider : providers) {
			if ((LocationManager.GPS_PROVIDER.equals(provider)) || (LocationManager.NETWORK_PROVIDER.equals(provider))) {
				requested = true;
				this.proxy.requestUpdates(provider, this);
			}
		}

		return requested;
	}

	public final void release() {
		if (this.proxy != null) {
			this.proxy.removeUpdates(this);
		}
		this.listener = null;
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (this.listener != null)
			this.listener.onLocationChanged(location);
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
		if (this.listener != null)
			this.listener.onStatusChanged(provider, status, extras);
	}

	@Override
	public final void onProviderEnabled(String provider) {
		if (this.listener != null)
			this.listener.onProviderEnabled(provider);
	}

	@Override
	public final void onProviderDisabled(String provider) {
		if (this.listener != null)
			this.listener.onProviderDisabled(provider);
	}
}
