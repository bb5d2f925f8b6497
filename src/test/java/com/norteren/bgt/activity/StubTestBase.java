package com.norteren.bgt.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.norteren.bgt.ApacheHttpRunner;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the app against the stand-in server: each test gets a server fresh from its data file, and
 * starts HomeActivity as the launcher does.
 */
@RunWith(ApacheHttpRunner.class)
public abstract class StubTestBase {
	protected StubServer server;
	protected ActivityController<HomeActivity> home;

	/** The server's data file; a test class may give its own. */
	protected String dataFile() {
		return "stubs/sample-data.json";
	}

	@Before
	public void startServer() throws Exception {
		// A fresh server for each test, so changes made to its data do not reach later tests.
		server = StubServer.start(Paths.get(dataFile()));
		// Mounted before any test code runs, as the app saves pictures and pages to the card.
		mountSdcard();
		// JKApp asked for the city list at start, before the server was up: it asks again as at start
		AppUtils.getCityList();
	}

	/** The device's sdcard is there, as on a phone; the app hears of it as it does on a phone. */
	static void mountSdcard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The broadcast lets the app's receivers learn of the card as on a device.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED));
		// Delivers the broadcast before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the launcher activity and lets it settle for the given time. */
	protected HomeActivity startHome(Intent intent, long settleMillis) {
		// setup runs create, start, postCreate, resume and visible.
		home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
		settle(settleMillis);
		return home.get();
	}

	/** Signs in with the app's own login task, as the login page does. */
	protected void signIn(String email, String password) {
		UserInfoPOJO before = UserInfoPOJO.get();
		JKApp.runTask(new LoginTask(null, home.get(), email, password));
		// a new sign-in saves a new user, with the new server's session
		waitFor(() -> UserInfoPOJO.get() != null && UserInfoPOJO.get() != before);
	}

	/** Runs the main looper for that much clock time, giving background tasks time to finish. */
	protected void settle(long millis) {
		// Steps of 100 ms of looper time, each with 20 ms of real sleep for background threads;
		// e.g. settle(2500) is 25 steps, 2.5 s of looper time, about 0.5 s real.
		for (long t = 0; t < millis; t += 100) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			sleep(20);
		}
		// Runs whatever is due at the final clock time.
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected void waitFor(BooleanSupplier condition) {
		// Checked once before any wait, so a condition already met returns without moving the
		// clock.
		boolean met = condition.getAsBoolean();
		// At most 500 rounds of 20 ms: 10 s on the looper clock and about as much real time.
		for (int i = 0; i < 500 && !met; i++) {
			sleep(20);
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			met = condition.getAsBoolean();
		}
		assertTrue("condition not met in time", met);
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Rethrown unchecked so the helpers need no throws clause.
			throw new RuntimeException(e);
		}
	}
}
