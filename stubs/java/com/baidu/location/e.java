// Stand-in for the Baidu location SDK's client (obfuscated name e; LocationClient), which can't be had
// here: the device's location comes from Android's own LocationManager. b() (start) hands the last known
// fix to the listeners and then every new fix, from the network provider and, when the options allow
// GPS, from the GPS provider too; c() (stop) ends the updates. Listeners are called on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e {
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<c> listeners = new ArrayList<c>();
	private k option = new k();
	private boolean started;

	private final LocationListener updates = new LocationListener() {
		public void onLocationChanged(Location location) {
			report(location);
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	public e(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	// registers a listener
	public void b(c listener) {
		listeners.add(listener);
	}

	// sets the options used from the next start
	public void a(k option) {
		this.option = option;
	}

	// start
	public void b() {
		if (started) {
			return;
		}
		started = true;
		List<String> providers = new ArrayList<String>();
		if (option.openGps) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		providers.add(LocationManager.NETWORK_PROVIDER);
		Location best = null;
		for (String provider : providers) {
			try {
				Location last = locationManager.getLastKnownLocation(provider);
				if (last != null && (best == null || last.getTime() > best.getTime())) {
					best = last;
				}
				locationManager.requestLocationUpdates(provider, 1000, 0, updates, Looper.getMainLooper());
			} catch (SecurityException ex) {
				// no location permission: no fix from this provider
			} catch (IllegalArgumentException ex) {
				// the device has no such provider
			}
		}
		if (best != null) {
			final Location fix = best;
			handler.post(new Runnable() {
				public void run() {
					report(fix);
				}
			});
		}
	}

	// stop
	public void c() {
		started = false;
		locationManager.removeUpdates(updates);
	}

	void report(Location location) {
		if (!started) {
			return;
		}
		a_2 fix = new a_2(location);
		for (c listener : new ArrayList<c>(listeners)) {
			listener.a(fix);
		}
	}
}
