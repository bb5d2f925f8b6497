// The start: stands in for the phone that hosts the app. Robolectric is the host; this starts the
// stand-in server with its data, mounts the sdcard and announces the network as a phone does,
// launches the app (JKApp, then HomeActivity) as the launcher does, lets it run for a while and
// writes what the screen shows to target/screen.png.
// mvn -q test -Dtest=StartApp [-Dstart.data=stubs/sample-data.json] [-Dstart.millis=6000]
package com.norteren.stub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import com.norteren.bgt.ApacheHttpRunner;
import com.norteren.bgt.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

@RunWith(ApacheHttpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/** The phone's sticky broadcast of its active network, which the app's receiver hears at start. */
	public static void networkUp() {
		Context app = RuntimeEnvironment.getApplication();
		NetworkInfo active = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, active));
	}

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(Paths.get(System.getProperty("start.data", "stubs/sample-data.json")));
		try {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			// Unlike a phone's, this broadcast carries no mount-point data URI.
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED));
			networkUp();
			// Unlike a launcher's, this intent has no ACTION_MAIN or CATEGORY_LAUNCHER.
			HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
			for (long t = 0; t < Long.getLong("start.millis", 6000); t += 100) {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				Thread.sleep(20);
			}
			View screen = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (OutputStream out = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			server.stop();
		}
	}
}
