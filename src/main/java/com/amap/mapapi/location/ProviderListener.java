package com.amap.mapapi.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.List;

/**
 * Adapter that registers itself with the proxy and forwards every callback to one target listener,
 * which can be replaced.
 */
public final class ProviderListener implements LocationListener {
	private LocationProxy proxy = null;
	private LocationListener listener = null;

	public ProviderListener(LocationProxy paramLocationProxy) {
		this.proxy = paramLocationProxy;
	}

	/**
	 * Only "lbs" is accepted; for any other name nothing is registered and false is returned,
	 * although the target listener is still stored.
	 */
	public final boolean requestProvider(LocationListener paramLocationListener, String paramString) {
		this.listener = paramLocationListener;
		boolean bool = false;
		if ("lbs".equals(paramString)) {
			bool = true;
			this.proxy.requestUpdates(paramString, this);
		}
		return bool;
	}

	/**
	 * Subscribes to "gps" and "network" when they are listed; true if at least one was requested.
	 */
	public final boolean requestAll(LocationListener paramLocationListener)
	{
		this.listener = paramLocationListener;
		boolean bool = false;
		List<String> localList = this.proxy.getProviders();
		// getProviders never returns null when "lbs" is added, but can return the system's null
		// list otherwise.
		for (String str : localList) {
			if (("gps".equals(str)) || ("network".equals(str))) {
				bool = true;
				this.proxy.requestUpdates(str, this);
			}
		}

		return bool;
	}

	public final void release() {
		if (this.proxy != null) {
			this.proxy.removeUpdates(this);
		}
		// Clearing the target means late callbacks are dropped instead of forwarded.
		this.listener = null;
	}

	@Override
	public final void onLocationChanged(Location paramLocation) {
		if (this.listener != null)
			this.listener.onLocationChanged(paramLocation);
	}

	@Override
	public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle) {
		if (this.listener != null)
			this.listener.onStatusChanged(paramString, paramInt, paramBundle);
	}

	@Override
	public final void onProviderEnabled(String paramString) {
		if (this.listener != null)
			this.listener.onProviderEnabled(paramString);
	}

	@Override
	public final void onProviderDisabled(String paramString) {
		if (this.listener != null)
			this.listener.onProviderDisabled(paramString);
	}
}
