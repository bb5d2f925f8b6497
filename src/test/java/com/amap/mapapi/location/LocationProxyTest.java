/*
 * Drives the shared location proxy against Robolectric's shadow LocationManager. A test grants
 * fine-location permission, registers a listener through the proxy, feeds a simulated GPS fix into
 * the shadow and checks what the listener receives. Registration is polled for rather than assumed
 * to be immediate, and each test ends with release().
 */
package com.amap.mapapi.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The location proxy in use: ask for "gps" updates, get the device's fix, stop. */
@RunWith(RobolectricTestRunner.class)
public class LocationProxyTest {

	static Location fix(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	/**
	 * Polls up to 250 times at 20 ms, about 5 s in all, and fails through the final assertion if
	 * the condition never holds.
	 */
	static void waitUntil(java.util.function.BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 250 && !c.getAsBoolean(); i++)
			Thread.sleep(20);
		assertTrue(c.getAsBoolean());
	}

	final Context context = RuntimeEnvironment.getApplication();

	ShadowLocationManager device() {
		// Permission is granted before the service is looked up, so each test starts with fine
		// location allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		return shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
	}

	@Test
	public void deliversTheDevicesFixToItsListenerAndStops() throws Exception {
		ShadowLocationManager device = device();
		BlockingQueue<Location> got = new LinkedBlockingQueue<>();
		LocationListener listener = got::add;

		LocationProxy proxy = LocationProxy.getInstance(context);
		proxy.requestUpdates("gps", listener);
		// requestUpdates() may register with the LocationManager later, so the fix is only
		// simulated once a listener is there; a fix sent earlier would reach no one.
		waitUntil(() -> !device.getRequestLocationUpdateListeners().isEmpty());
		device.simulateLocation(fix(39.915, 116.404));
		Location l = got.poll(5, TimeUnit.SECONDS);
		System.out.println("fix: " + l.getLatitude() + ", " + l.getLongitude());
		assertEquals(39.915, l.getLatitude(), 1e-9);
		assertEquals(116.404, l.getLongitude(), 1e-9);

		proxy.removeUpdates(listener);
		waitUntil(() -> device.getRequestLocationUpdateListeners().isEmpty());
		// With no listener registered after removal, this second fix must not arrive within 300
		// ms.
		device.simulateLocation(fix(31.23, 121.47));
		assertNull(got.poll(300, TimeUnit.MILLISECONDS));
		proxy.release();
	}

	@Test
	public void aSecondGetInstanceLeavesTheFirstCallersProxyWorking() throws Exception {
		ShadowLocationManager device = device();
		BlockingQueue<Location> got = new LinkedBlockingQueue<>();

		LocationProxy first = LocationProxy.getInstance(context);
		// The returned instance is ignored; the test checks that this second call leaves the first
		// instance able to register and receive a fix.
		LocationProxy.getInstance(context); // a second caller
		first.requestUpdates("gps", got::add);
		waitUntil(() -> !device.getRequestLocationUpdateListeners().isEmpty());
		device.simulateLocation(fix(39.915, 116.404));
		assertEquals(39.915, got.poll(5, TimeUnit.SECONDS).getLatitude(), 1e-9);
		first.release();
	}
}
