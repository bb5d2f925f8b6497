/*
 * Wraps the system LocationManager and a LocationWorker that runs on a daemon thread, and offers a
 * provider named "lbs" beside the platform ones. getInstance hands out one shared proxy.
 * requestUpdates starts the worker thread on first use, sends "lbs" and GPS listeners to the
 * worker, and passes any other provider straight to the manager. getProviders and getBestProvider
 * add or prefer "lbs" when j.c(context) returns true. release stops the worker, empties and drops
 * its collections, and clears the shared instance.
 */
package com.amap.mapapi.location;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

import com.amap.mapapi.core.j;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class LocationProxy {
	private static LocationProxy instance = null;
	private LocationManager locationManager = null;
	private LocationWorker worker = null;
	private ArrayList requests = new ArrayList();
	private Hashtable checkers = new Hashtable();
	private Context context;
	private String provider;
	private boolean initialized = false;
	private long lastUpdate = 0L;
	private double lastValue = 0.0D;
	private ArrayList pending = new ArrayList();
	private Thread thread;

	private LocationProxy(Context context) {
		this.context = context;
		this.locationManager = ((LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE));
		this.worker = LocationWorker.create(context.getApplicationContext(),
				this.locationManager);
		this.thread = new Thread(this.worker);
		this.thread.setDaemon(true);
	}

	/**
	 * Every caller shares one instance until it is released; the next call then builds a new one.
	 */
	public static synchronized LocationProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationProxy(context);
		}

		return instance;
	}

	public final void requestUpdates(String provider,
			LocationListener listener) {
		// Starts the worker thread on the first request; later calls find it alive and skip this.
		if ((this.thread != null) && (!(this.thread.isAlive()))) {
			this.thread.start();
		}
		this.provider = provider;
		if ("lbs".equals(provider)) {
			this.worker.addListener(listener);
		} else if (LocationManager.GPS_PROVIDER.equals(provider)) {
			this.worker.addListener(listener);
		} else {
			// Other providers go to the manager with the same 10 s and 5 m thresholds that
			// ListenerRequest uses by default.
			this.locationManager.requestLocationUpdates(provider, 10000L,
					5.0f, listener);
		}
	}

	public final void removeUpdates(LocationListener listener) {
		if (listener != null) {
			if (this.worker != null) {
				this.worker.removeListener(listener);
			}
			// The manager removal also runs, since requestUpdates may have registered this
			// listener with the manager directly.
			this.locationManager.removeUpdates(listener);
		}
	}

	public final List getProviders() {
		List providers = this.locationManager.getProviders(true);
		boolean lbsEnabled;
		// The condition compares two equal literals, so lbsEnabled comes from j.c(context).
		if ("lbs".equals("lbs"))
			lbsEnabled = j.c(this.context);
		else
			lbsEnabled = this.locationManager.isProviderEnabled("lbs");

		if (lbsEnabled) {
			// A fresh list is made when the manager returns null, so "lbs" can still be added.
			if (providers == null) {
				providers = new ArrayList();
			}
			providers.add("lbs");
		}
		return providers;
	}

	public final String getBestProvider(Criteria criteria) {
		// With no criteria, "lbs" is returned as is.
		String best = "lbs";
		if (criteria != null) {
			ProviderChecker checker;
			// Checkers are cached by provider name, so the "lbs" checker is built once and reused.
			if (this.checkers.containsKey("lbs")) {
				checker = (ProviderChecker) this.checkers
						.get("lbs");
			} else {
				checker = ProviderChecker.create(
						this.locationManager, "lbs");
				this.checkers.put("lbs", checker);
			}

			best = checker.supports(criteria) ? "lbs"
					: this.locationManager.getBestProvider(criteria, true);

			// Even when the checker accepts the criteria, a false j.c(context) replaces "lbs" with
			// the manager's best enabled provider, which may be null.
			boolean lbsEnabled = j.c(this.context);
			if (!(lbsEnabled)) {
				best = this.locationManager.getBestProvider(criteria, true);
			}

		}
		return best;
	}

	public final void release() {
		if (this.worker != null) {
			this.worker.stop();
		}
		if (this.checkers != null) {
			this.checkers.clear();
		}
		if (this.requests != null) {
			this.requests.clear();
		}
		if (this.pending != null) {
			this.pending.clear();
		}
		// After this, calls that touch the worker or checkers need a new proxy from getInstance.
		this.checkers = null;
		this.requests = null;
		this.pending = null;
		this.worker = null;
		instance = null;
	}
}
