package com.amap.mapapi.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The proxy's thread for "lbs" and "gps": while it has requests it takes the fixes of the system's
 * gps and network providers and its LocationHandler hands each one to every request's listener.
 * The request list is touched on this thread only.
 */
final class LocationWorker implements Runnable {
	/**
	 * The handler's message codes: MSG_LOCATION carries a ListenerRequest holding a fix, and
	 * MSG_REMOVE carries the listener to drop.
	 */
	static final int MSG_LOCATION = 1;
	static final int MSG_OTHER = 2;
	static final int MSG_REMOVE = 3;

	/**
	 * Holds ListenerRequests. The contains check in addListener keeps out a request equal to one
	 * already held.
	 */
	final List requests = new ArrayList();
	LocationManager locationManager;
	private LocationHandler handler;

	// the system updates: each fix goes to the handler as a request carrying it
	final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// This request has no listener and is never added to requests; it only carries the fix
			// and its time to the handler.
			ListenerRequest request = new ListenerRequest(null);
			request.location = location;
			request.lastTime = System.currentTimeMillis();
			handler.obtainMessage(MSG_LOCATION, request).sendToTarget();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	private LocationWorker(LocationManager locationManager) {
		this.locationManager = locationManager;
	}

	static LocationWorker create(Context context, LocationManager locationManager) {
		return new LocationWorker(locationManager);
	}

	@Override
	public final void run() {
		// The looper must exist on this thread before the handler is made, since the handler runs
		// on it.
		Looper.prepare();
		synchronized (this) {
			handler = new LocationHandler(this);
			// Wakes callers blocked in handler() that are waiting for the handler to exist.
			notifyAll();
		}
		// Runs until stop posts a quit of this looper.
		Looper.loop();
	}

	// waits until run() has made the handler
	private synchronized LocationHandler handler() {
		while (handler == null) {
			try {
				wait();
			} catch (InterruptedException e) {
				// An interrupted caller gets null instead of the handler.
				return null;
			}
		}
		return handler;
	}

	final void addListener(final LocationListener l) {
		final LocationHandler h = handler();
		// Posted so the list change and requestLocationUpdates run on the worker thread, with
		// fixes delivered on its looper.
		h.post(new Runnable() {
			@Override
			public void run() {
				ListenerRequest request = new ListenerRequest(l);
				if (requests.contains(request)) {
					return;
				}
				requests.add(request);
				// the first request starts the system updates
				if (requests.size() == 1 && locationManager != null) {
					for (String provider : new String[] { LocationManager.GPS_PROVIDER,
							LocationManager.NETWORK_PROVIDER }) {
						// Only providers the device has are requested, since requesting an unknown
						// provider throws.
						if (locationManager.getAllProviders().contains(provider)) {
							locationManager.requestLocationUpdates(provider, request.minTime,
									request.minDistance, listener, h.getLooper());
						}
					}
				}
			}
		});
	}

	// a listener can only be held once the thread runs, so before that there is nothing to remove
	final void removeListener(LocationListener l) {
		LocationHandler h;
		// The handler is read under the same lock run() writes it with.
		synchronized (this) {
			h = handler;
		}
		if (h != null) {
			h.obtainMessage(MSG_REMOVE, l).sendToTarget();
		}
	}

	final void stop() {
		if (locationManager != null) {
			// Updates stop at once on the caller's thread; the list is cleared and the looper quit
			// only after the work already queued.
			locationManager.removeUpdates(listener);
		}
		final LocationHandler h;
		synchronized (this) {
			h = handler;
		}
		if (h != null) {
			h.post(new Runnable() {
				@Override
				public void run() {
					requests.clear();
					h.getLooper().quit();
				}
			});
		}
	}
}
