/*
 * Runs the test screens under Robolectric. The list screen is checked for one row per entry of its
 * activities array, and each tap must start that row's activity. ZZW must go straight to the
 * submit result. The DM screen must release the camera it opens once its surface is destroyed. A
 * shadow of Camera records each camera it opens so the test can inspect them afterwards.
 */
package com.norteren.bgt.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.activity.SubmitResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** TestActivity lists the four test screens and a tap opens each; ZZW shows the submit result. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
	@Test
	public void listsScreensAndOpensThem() {
		TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
		// The list is expected to be the content frame's first child, that is, the view the
		// activity set as its content.
		ListView list = (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			// Each row's text must be the simple class name of the activity it opens.
			assertEquals(a.activities[i].getSimpleName(), ((TextView) list.getAdapter().getView(i, null, list)).getText());
			list.performItemClick(null, i, 0);
			// getNextStartedActivity takes the next recorded start, so each tap is checked on its
			// own.
			assertEquals(a.activities[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		ZZWTestActivity zzw = Robolectric.buildActivity(ZZWTestActivity.class).setup().get();
		// No tap is made: ZZW is expected to start SubmitResultActivity by itself during setup.
		Intent result = shadowOf(zzw).getNextStartedActivity();
		assertEquals(SubmitResultActivity.class.getName(), result.getComponent().getClassName());
		assertTrue(result.hasExtra("submitStatus"));
	}

	/** A camera that remembers each one opened. */
	@Implements(Camera.class)
	public static class OpenedCameras extends ShadowCamera {
		/**
		 * Static because Robolectric creates the shadow itself and the test has no handle on it.
		 * Cameras are added in the order they were opened.
		 */
		static final List<Camera> opened = new ArrayList<Camera>();

		@Implementation
		protected static Camera open() {
			// Delegates to ShadowCamera's own open so that the camera is still shadowed and its
			// release can be checked.
			Camera camera = ShadowCamera.open();
			opened.add(camera);
			return camera;
		}
	}

	/** The DM screen's camera, opened with its surface, is let go when the surface goes. */
	@Test
	@Config(shadows = OpenedCameras.class)
	public void dmScreenReleasesTheCameraWithItsSurface() {
		DMTestActivity dm = Robolectric.buildActivity(DMTestActivity.class).setup().get();
		SurfaceHolder holder = ((SurfaceView) dm.findViewById(R.id.scan_surface)).getHolder();
		// Drives the activity's callback by hand, create then destroy, as the holder would.
		dm.callback.surfaceCreated(holder);
		dm.callback.surfaceDestroyed(holder);
		// Exactly one camera is expected, so only surfaceCreated opened one.
		assertEquals(1, OpenedCameras.opened.size());
		assertTrue(shadowOf(OpenedCameras.opened.get(0)).isReleased());
	}
}
