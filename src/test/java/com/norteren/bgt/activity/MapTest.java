package com.norteren.bgt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.norteren.bgt.LocationTracker;
import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.pojo.LocationEventPOJO;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

/** The Hot tab's local map: places around the device's fix, their events, and the zoom rule. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest extends StubTestBase {
	HomeActivity activity;

	/** Sets a fix on the device, starts the app into the Hot tab and flips it to the map. */
	PageViewLocal openMap() throws Exception {
		// LocationTracker is a process-wide singleton: each test's one must use this test's device
		Field single = LocationTracker.class.getDeclaredField("instance");
		single.setAccessible(true);
		// With the singleton cleared, the next use builds a tracker on this test's
		// LocationManager.
		single.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		// Granted before start so the tracker is allowed to read the fix.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.915);
		fix.setLongitude(116.404);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		Prefs.getInstance().putBoolean(SettingKey.hasShowHello, true);
		// With the Hot tip already seen, it does not cover the tab.
		Prefs.getInstance().putBoolean(SettingKey.hasShowHot, true);
		activity = startHome(new Intent(app, HomeActivity.class), 2500);
		PageViewHot hot = (PageViewHot) activity.pageContainer.getCurrentPage();
		hot.toggleButton.performClick();
		settle(1200); // the flip: two half turns of 500 ms
		PageViewLocal local = hot.localPage;
		// eventList stays null until the first places have arrived.
		waitFor(() -> local.eventList != null);
		return local;
	}

	static Bitmap draw(View v) {
		// The view must already be laid out: createBitmap rejects a zero size.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	@Test
	public void mapShowsNearbyPlacesAndATapOpensTheirEvents() throws Exception {
		PageViewLocal local = openMap();
		// zoom 5: 1700 around the fix, counted by region
		assertTrue(local.cityName, local.cityName.endsWith("&distance=1700&level=1"));
		List<LocationEventPOJO> places = local.eventList;
		// The data file gives 5 places around the fix.
		assertEquals(5, places.size());
		LocationEventPOJO first = places.get(0);
		assertEquals("Chaoyang, Beijing", first.mName);
		assertEquals(3, first.mCount);

		// the marker (up to 1000 events: maplocation1) stands on its point
		Point p = local.mapView.getProjection().toPixels(new GeoPoint(first.mLat, first.mLng), null);
		// The marker is screenWidth / 18 tall and stands with its foot on the point; half of that
		// upward hits its middle, e.g. 720 px wide: 40 px tall, 20 px up.
		int y = p.y - ScreenInfo.screenWidth / 18 / 2;
		// Needs native graphics mode so the drawing yields real pixels.
		Bitmap map = draw(local.mapView);
		assertEquals(0xFF2E7D32, map.getPixel(p.x, y));

		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms later at the same spot make a tap.
		local.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, y, 0));
		local.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, y, 0));
		PageViewMapEvt page = (PageViewMapEvt) activity.pageContainer.getCurrentPage();
		assertEquals("Chaoyang, Beijing", ((TextView) page.contentView.findViewById(R.id.location_name)).getText().toString());
		waitFor(() -> page.adapter.getCount() == 3);

		// a row opens that event's detail
		page.onItemClick(null, null, page.listView.getRefreshableView().getHeaderViewsCount(), 0);
		assertTrue(activity.pageContainer.getCurrentPage() instanceof EventDetailPageView);
	}

	@Test
	public void zoomChangesPickTheDistanceAndLevel() throws Exception {
		PageViewLocal local = openMap();
		// the fixed-point fallback, armed as the fix came after the flip, is dropped once the fix loaded places
		settle(5500);
		assertTrue(local.cityName, local.cityName.endsWith("&distance=1700&level=1"));
		// Each zoom is paired with the distance and level asked for: 8 and 10 ask level 0, 2 asks
		// level 1 as zoom 5 did.
		int[] zooms = { 8, 10, 2 };
		String[] asked = { "&distance=1200&level=0", "&distance=500&level=0", "&distance=3500&level=1" };
		for (int i = 0; i < zooms.length; i++) {
			local.mapView.getController().setZoom(zooms[i]);
			draw(local.mapView); // a redraw at a new zoom reloads after 1 s
			// 1100 ms covers the 1 s reload delay.
			settle(1100);
			// Copied into a local so the lambda can capture it.
			String want = asked[i];
			waitFor(() -> local.cityName.endsWith(want));
		}
	}
}
