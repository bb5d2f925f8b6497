package com.norteren.bgt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.cache.CacheManager;
import com.norteren.bgt.cache.CacheType;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;
import com.norteren.bgt.server.ServiceLooper;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;
import com.norteren.stub.StartApp;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

/** The app shell from HomeActivity: start-up, the home menu, Back, and image downloads. */
public class ShellTest extends StubTestBase {

	@Before
	public void freshStart() {
		// Each test starts as a first run: no cached topics, the intro and the Hot tip unseen.
		CacheManager.getCache(CacheType.hot).clear();
		Prefs.getInstance().putBoolean(SettingKey.hasShowHello, false);
		Prefs.getInstance().putBoolean(SettingKey.hasShowHot, false);
	}

	private static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Splash, then the intro on the first run; a tap on the intro opens Hot with its first-use tip. */
	@Test
	public void firstRunShowsIntroThenHot() {
		// A settle time of 0 leaves the splash showing.
		HomeActivity a = startHome(new Intent(), 0);
		assertTrue(a.pageContainer.getCurrentPage() instanceof SplashPageView);
		// 2200 ms is past the splash.
		settle(2200);
		HelloPageView hello = (HelloPageView) a.pageContainer.getCurrentPage();
		assertTrue(Prefs.getInstance().getBoolean(SettingKey.hasShowHello, false));
		tap(hello.viewPager, 100, 100);
		settle(500);
		assertTrue(a.pageContainer.getCurrentPage() instanceof PageViewHot);
		// Hot replaces the intro instead of stacking on it.
		assertEquals(1, a.pageContainer.getDepth());
		// On a first run the Hot tip and the menu show.
		assertEquals(View.VISIBLE, a.backButton.getVisibility());
		assertEquals(View.VISIBLE, a.tipView.getVisibility());
		assertEquals(View.VISIBLE, a.menuPanel.getVisibility());
	}

	private HomeActivity startAtHot() {
		Prefs.getInstance().putBoolean(SettingKey.hasShowHello, true);
		HomeActivity a = startHome(new Intent(), 2200);
		assertTrue(a.pageContainer.getCurrentPage() instanceof PageViewHot);
		return a;
	}

	/** The floating button opens the half ring; a tap on the second wedge opens Industry reviews. */
	@Test
	public void wedgeOpensItsTab() {
		// With the Hot tip seen, no tip covers the tab.
		Prefs.getInstance().putBoolean(SettingKey.hasShowHot, true);
		wedgeOneOpensHangye(startAtHot());
	}

	private void wedgeOneOpensHangye(HomeActivity a) {
		a.backButton.performClick();
		settle(500);
		assertEquals(View.VISIBLE, a.menuPanel.getVisibility());
		// The centre of wedge 1 of 6 lies at 135 degrees on the ring.
		float r = a.homeButtons.getWidth() * 0.42f;
		float c = a.homeButtons.getWidth() / 2f;
		// Screen y grows downward, so the sine is subtracted.
		tap(a.homeButtons, c + r * (float) Math.cos(Math.PI * 3 / 4), c - r * (float) Math.sin(Math.PI * 3 / 4));
		Canvas canvas = new Canvas(Bitmap.createBitmap(a.homeButtons.getWidth(), a.homeButtons.getHeight(), Bitmap.Config.ARGB_8888));
		// Draws on each poll because the ring's animation advances only while it is drawn.
		waitFor(() -> {
			a.homeButtons.draw(canvas);
			return a.pageContainer.getCurrentPage() instanceof PageViewHangye;
		});
		settle(500);
		assertEquals(View.GONE, a.menuPanel.getVisibility());
		// Tab 1 is Industry reviews.
		assertEquals(1, a.currentPage);
	}

	/** Back hides the tip, then asks to press again, then exits. */
	@Test
	public void backHidesTipThenExitsOnSecondPress() {
		HomeActivity a = startAtHot();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The same down event is reused for all three presses.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(View.GONE, a.tipView.getVisibility());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(a.getString(R.string.hint_press_again_for_exit), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(a.isFinishing());
	}

	/** A hotter topic replaces the push notification, and the notification opens that topic. */
	@Test
	public void pushNotificationOpensTheNewestTopic() {
		ServiceLooper service = Robolectric.buildService(ServiceLooper.class).create().get();
		// handler is private, so it is read by reflection.
		Handler handler = ReflectionHelpers.getField(service, "handler");
		for (String id : new String[] { "t1", "t2" }) {
			BGTEventItemPOJO topic = new BGTEventItemPOJO();
			topic.mId = id;
			topic.mTitle = "Topic " + id;
			handler.obtainMessage(0, topic).sendToTarget();
			// Each message is handled before the next one is sent.
			ShadowLooper.idleMainLooper();
		}
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Both topics are posted under notification 2, so the later one replaces the earlier and
		// its intent carries t2.
		Intent opens = shadowOf(shadowOf(nm).getNotification(2).contentIntent).getSavedIntent();
		assertEquals("t2", opens.getStringExtra("topicId"));
	}

	/** The start's connectivity broadcast sends the crash log an earlier run left, and deletes it. */
	@Test
	public void startSendsTheEarlierRunsCrashLog() throws Exception {
		File log = new File(FileStore.getLogDir(), "exception.txt");
		Files.writeString(log.toPath(), "java.lang.IllegalStateException: boom");
		StartApp.networkUp();
		ShadowLooper.idleMainLooper();
		assertTrue(MobclickAgent.errors.get(MobclickAgent.errors.size() - 1).endsWith("boom"));
		assertFalse(log.exists());
	}

	/** On a tablet screen the pages opened reach analytics by their class names. */
	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletReportsOpenedPages() {
		// The event list is static and kept between tests, so it is emptied first.
		MobclickAgent.events.clear();
		startAtHot().selectPage(1);
		assertTrue(MobclickAgent.events.containsAll(Arrays.asList("PageViewHot", "PageViewHangye")));
	}

	/** The same URL asked twice is fetched once and reported once. */
	@Test
	public void downloadReportsOkOnce() throws Exception {
		startAtHot();
		int[] ok = new int[1];
		EventHandler counter = new EventHandler() {
			@Override
			public void onDownloadOK(DownloadInfoPOJO down, Object data) {
				// Other downloads also report OK, so only this URL is counted.
				if (down.mURL.endsWith("topic_t2.png"))
					ok[0]++;
			}
		};
		// The handler is global; it is removed before the assertions so a failure does not leave
		// it counting in later tests.
		EventHandler.addEventHandler(new Event[] { Event.onDownloadOK }, counter);
		File file = File.createTempFile("pic", ".png");
		DownloadInfoPOJO info = new DownloadInfoPOJO();
		info.mURL = "http://topics.example/img/topic_t2.png";
		info.mFile = file.getPath();
		info.mType = DownloadInfoPOJO.DownType.FILE;
		JKApp.instance.startDownload(info);
		JKApp.instance.startDownload(info);
		waitFor(() -> ok[0] == 1);
		// Gives a second report time to appear after the first.
		settle(500);
		EventHandler.removeEventHandler(new Event[] { Event.onDownloadOK }, counter);
		assertEquals(1, ok[0]);
		assertTrue(file.length() > 0);
	}

	/** The city list the start fetches is saved, and the process keeps no handle on its file. */
	@Test
	public void savedCityListFileIsClosed() throws Exception {
		waitFor(() -> FileStore.loadObject(FileStore.CITY_KEY, ArrayList.class) != null);
		// The descriptor links in /proc name resolved paths, so the saved path is resolved too.
		Path saved = new File(JKApp.instance.getDir("objects", 0), FileStore.CITY_KEY).toPath().toRealPath();
		// /proc/self/fd lists the process's open descriptors, one link each; this only works on
		// Linux.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				assertFalse("still open: " + saved, saved.equals(Files.readSymbolicLink(fd.toPath())));
			} catch (java.io.IOException gone) {
				// closed since the listing
			}
		}
	}

	/** A menu given while the activity is set up, before the ring is first measured, still opens its tabs. */
	@Test
	public void menuSetBeforeTheFirstMeasureOpensItsTab() {
		Prefs.getInstance().putBoolean(SettingKey.hasShowHello, true);
		Prefs.getInstance().putBoolean(SettingKey.hasShowHot, true);
		// Only create runs here, so the menu below is set before the ring's first measure.
		home = Robolectric.buildActivity(HomeActivity.class, new Intent()).create();
		HomeActivity a = home.get();
		// the six buttons it has, given again
		a.homeButtons.setMenu(ReflectionHelpers.getField(a.homeButtons, "iconIds"), ReflectionHelpers.getField(a.homeButtons, "labelIds"));
		// The rest of the lifecycle as setup would run it.
		home.start().postCreate(null).resume().visible();
		settle(2200);
		wedgeOneOpensHangye(a);
	}
}
