/*
 * Covers the user pages reached from HomeActivity: login, the profile's follows and messages tabs,
 * the settings switches, cache cleaning, feedback and the version check. Before each test the
 * saved user and every SettingKey are removed, so each test starts as a signed-out returning user
 * past the splash. After each test the activity is closed. Server effects are read from the
 * StubServer's stored lists and UI effects from toasts, page types and adapter counts. Some tests
 * build a page and its load task directly and call runBack then runFront to run both halves on the
 * test thread.
 */
package com.norteren.bgt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;
import com.norteren.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The user area, settings, feedback and the version check, from HomeActivity against the stand-in
 * server (sample data: demo@example.com / demo123 follows topic t1; the server offers version 1,
 * the app's own).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserTest extends StubTestBase {

	@Before
	public void freshUserPrefsAndSdcard() {
		UserInfoPOJO.clearUserInfo();
		// Prefs keeps one SharedPreferences for the whole run
		for (SettingKey key : SettingKey.values())
			Prefs.getInstance().remove(key);
		// a returning user: the splash goes to the hot tab without the intro pages or tips
		Prefs.getInstance().putBoolean(SettingKey.hasShowHello, true);
		Prefs.getInstance().putBoolean(SettingKey.hasShowHot, true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Directories are created after the sdcard is marked mounted, in that order.
		FileStore.createDirectories();
	}

	// the app's end: pages let go of their handlers, the list caches are emptied
	@After
	public void closeApp() {
		// home is null when a test destroyed the activity itself and cleared the field, as the
		// switches test does.
		if (home != null)
			home.pause().stop().destroy();
	}

	// the app's start, past the splash
	private HomeActivity start() {
		// 2500 ms of looper time carries the start past the splash.
		return startHome(null, 2500);
	}

	private static String toast() {
		// Returns null when no toast has been shown, so it can be polled in waitFor before any
		// toast exists.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	// the exposure feed's user button opens the user home
	private UserHomePageView openUserHome(HomeActivity a) {
		// Page 3 is the exposure feed, whose btn_user opens the user home.
		a.selectPage(3);
		a.pageContainer.getCurrentPage().contentView.findViewById(R.id.btn_user).performClick();
		settle(300);
		return (UserHomePageView) a.pageContainer.getCurrentPage();
	}

	private static void logIn(UserHomePageView home, String email, String password) {
		((TextView) home.contentView.findViewById(R.id.user_name_edit)).setText(email);
		((TextView) home.contentView.findViewById(R.id.user_psw_edit)).setText(password);
		// Only fills the fields and taps login; results come later, so callers wait on a toast or
		// a view.
		home.contentView.findViewById(R.id.user_login_but).performClick();
	}

	private static UserInfoPageView profile(UserHomePageView home) {
		// The pager's adapter holds the profile page, whose pages array holds the tabs; this class
		// reads index 0 as follows and index 2 as messages.
		return ((UserInfoPagerAdapter) ((ViewPager) home.contentView.findViewById(R.id.pager)).getAdapter()).page;
	}

	private PageViewSetting openSettings(HomeActivity a) {
		// Index 5 is the settings tab; the 500 ms lets it load before the cast.
		a.selectPage(5);
		settle(500);
		return (PageViewSetting) a.pageContainer.getCurrentPage();
	}

	// the views under root whose id is id
	private static List<View> find(View root, int id) {
		// Depth-first walk that, unlike findViewById, returns every match, so ids repeated across
		// list rows can all be reached.
		List<View> out = new ArrayList<View>();
		if (root.getId() == id)
			out.add(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				out.addAll(find(((ViewGroup) root).getChildAt(i), id));
		return out;
	}

	/** Restarts the stand-in server with the sample data, the offered version set to versionCode. */
	private void serveVersion(int versionCode) throws Exception {
		// Reads the sample data and sets versions.jkbgt.versionCode. It writes the result to a
		// temp file and restarts the server from it. The server field is replaced so stopServer
		// stops the new one.
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Path.of("stubs/sample-data.json")), "UTF-8"));
		data.getJSONObject("versions").getJSONObject("jkbgt").put("versionCode", versionCode);
		Path file = Files.createTempFile("user-data", ".json");
		Files.write(file, data.toString().getBytes("UTF-8"));
		server.stop();
		server = StubServer.start(file);
	}

	private static Intent nextStarted() {
		// Each call removes the intent it returns from Robolectric's queue and returns null when
		// none is left.
		return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void wrongPasswordIsRefusedAndRightOneShowsProfile() throws Exception {
		HomeActivity a = start();
		UserHomePageView home = openUserHome(a);
		logIn(home, "demo@example.com", "nope");
		// The refusal text is compared as a literal, not a string resource.
		waitFor(() -> "Wrong email or password".equals(toast()));
		// A refused login saves no user.
		assertNull(UserInfoPOJO.get());

		logIn(home, "demo@example.com", "demo123");
		// The name view exists only once the page has switched to the signed-in layout, so null
		// means not yet.
		waitFor(() -> home.contentView.findViewById(R.id.pro_user_name) != null);
		assertEquals("Demo User", ((TextView) home.contentView.findViewById(R.id.pro_user_name)).getText().toString());
		assertEquals(View.VISIBLE, home.contentView.findViewById(R.id.button_logout).getVisibility());
		assertTrue(UserInfoPOJO.get().getCookie().startsWith("JIKEPID="));
		// The follows page keeps one list per group, and the sample user has one item in each of
		// its four groups.
		UserInfoGuanZhuPageView follows = (UserInfoGuanZhuPageView) profile(home).pages[0];
		waitFor(() -> follows.listsByGroup[0].size() == 1 && follows.listsByGroup[1].size() == 1
				&& follows.listsByGroup[2].size() == 1 && follows.listsByGroup[3].size() == 1);
	}

	@Test
	public void tooShortNameOrPasswordIsRefusedUnsent() {
		HomeActivity a = start();
		UserHomePageView home = openUserHome(a);
		logIn(home, "abc", "demo123");
		assertEquals(string(R.string.user_login_info_hint_wrong), toast());
		ShadowToast.reset();
		logIn(home, "demo@example.com", "d");
		assertEquals(string(R.string.user_login_info_hint_wrong), toast());
		settle(500);
		assertTrue(server.stored("sessions").isEmpty());
	}

	@Test
	public void topicFollowedFromItsPageShowsUnderFollowsAndUnfollowRemovesIt() {
		// source 1 with a topicId starts the activity on that topic's detail page.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
		push.putExtra("source", 1);
		push.putExtra("topicId", "t2");
		push.putExtra("title", "Topic t2");
		HomeActivity a = startHome(push, 800);
		EventDetailPageView topic = (EventDetailPageView) a.pageContainer.getCurrentPage();
		waitFor(() -> topic.infoView.hasEvent());
		// signed out, following asks for a login first and comes back to the topic after it
		topic.favoriteIcon.performClick();
		// The page on top is the login page the follow tap pushed.
		logIn((UserHomePageView) a.pageContainer.getCurrentPage(), "demo@example.com", "demo123");
		waitFor(() -> a.pageContainer.getCurrentPage() == topic);
		topic.favoriteIcon.performClick();
		// Five stored follows: the user's four from the data file plus t2.
		waitFor(() -> server.stored("follows").size() == 5);

		UserHomePageView home = openUserHome(a);
		UserInfoGuanZhuPageView follows = (UserInfoGuanZhuPageView) profile(home).pages[0];
		// The new follow is listed first in the topics group, ahead of t1.
		waitFor(() -> follows.listsByGroup[0].size() == 2);
		assertEquals("t2", ((BGTEventItemPOJO) follows.listsByGroup[0].get(0)).mId);
		settle(300);
		// the topics group's edit button shows the unfollow buttons; the first is t2's
		ExpandableListView list = ((PullToRefreshExpandableListView) follows.contentView).getRefreshableView();
		// Each group's edit button carries its group index as tag; only group 0's is tapped.
		for (View edit : find(list, R.id.iv_title_btn))
			if (Integer.valueOf(0).equals(edit.getTag()))
				edit.performClick();
		settle(300);
		// The first unfollow button belongs to the first topic row, t2.
		find(list, R.id.iv_btn).get(0).performClick();
		waitFor(() -> string(R.string.unfollow_ok).equals(toast()));
		assertEquals(1, follows.listsByGroup[0].size());
		assertEquals("t1", ((BGTEventItemPOJO) follows.listsByGroup[0].get(0)).mId);
		// No follow with typeId t2 is left on the server.
		for (JSONObject f : server.stored("follows"))
			assertFalse("t2".equals(f.optString("typeId")));
	}

	@Test
	public void logoutReturnsToTheLoginPage() {
		HomeActivity a = start();
		UserHomePageView home = openUserHome(a);
		logIn(home, "demo@example.com", "demo123");
		waitFor(() -> home.contentView.findViewById(R.id.pro_user_name) != null);
		home.contentView.findViewById(R.id.button_logout).performClick();
		// Logout asks in a dialog that btn_ok confirms.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertNull(UserInfoPOJO.get());
		// The login button returns and the logout button becomes INVISIBLE, not GONE.
		assertTrue(home.contentView.findViewById(R.id.user_login_but) != null);
		assertEquals(View.INVISIBLE, home.contentView.findViewById(R.id.button_logout).getVisibility());
	}

	/** The messages tab lists the user's messages; a load changes the row count only on the UI thread. */
	@Test
	public void messagesTabListsTheMessages() {
		HomeActivity a = start();
		UserHomePageView home = openUserHome(a);
		logIn(home, "demo@example.com", "demo123");
		waitFor(() -> home.contentView.findViewById(R.id.tab_xx) != null);
		home.contentView.findViewById(R.id.tab_xx).performClick();
		UserInfoMyMessageView messages = (UserInfoMyMessageView) profile(home).pages[2];
		// Three messages exist for this user, and loading must be false so that no load is still
		// under way.
		waitFor(() -> messages.messageAdapter.getCount() == 3 && !messages.loading);
		assertEquals("Thank you, we are checking your report about Cloud Air.", ((CommentPOJO) messages.messageAdapter.getItem(0)).content);

		// On a page built directly, runBack alone leaves the count at 1; the three messages show
		// only after runFront, the half run on the UI thread.
		UserInfoMyMessageView fresh = new UserInfoMyMessageView(a);
		MyMessageLoadTask load = new MyMessageLoadTask(fresh, false);
		load.runBack();
		assertEquals(1, fresh.messageAdapter.getCount());
		load.runFront();
		assertEquals(3, fresh.messageAdapter.getCount());
	}

	// a tap released on the switch's right (on) or left (off) half, in the switch's own coordinates
	private static void flip(View sw, boolean on) {
		// The down lands at (1, 1); the up lands at width minus one for on, or at x 0 for off.
		sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, on ? sw.getWidth() - 1 : 0, 1, 0));
	}

	@Test
	public void switchesChangeWhatTheirReadersDo() throws Exception {
		HomeActivity a = start();
		PageViewSetting settings = openSettings(a);
		// pictures on 2G: off, the avatar is not fetched; on, it is
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected GPRS mobile network is the 2G case for the pictures switch.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS, true, NetworkInfo.State.CONNECTED));
		String url = "http://api.app.example/img/avatar_u1.png", file = FileStore.getPicDir() + "avatar";
		BitmapUtils.loadBitmap(url, file);
		settle(1000);
		// With the switch off nothing is written; File.length also gives 0 when the file is
		// missing.
		assertEquals(0, new File(file).length());
		flip(settings.contentView.findViewById(R.id.pic_setting), true);
		BitmapUtils.loadBitmap(url, file);
		waitFor(() -> new File(file).length() > 0);

		// search suggestions off: typing asks for none
		flip(settings.contentView.findViewById(R.id.sug_setting), false);
		a.selectPage(0);
		PageViewSearch search = (PageViewSearch) a.pageContainer.getCurrentPage();
		// Two edits give the suggestion lookup two chances; after 1500 ms the adapter must still
		// be empty.
		search.keywordInput.setText("milk");
		search.keywordInput.setText("milk powder");
		settle(1500);
		assertEquals(0, search.suggestAdapter.getCount());

		// push messages on: closing the app starts the push service
		settings = openSettings(a);
		flip(settings.contentView.findViewById(R.id.push_setting), true);
		// Destroying the activity runs its closing path; the next started service's action is the
		// push service's.
		home.pause().stop().destroy();
		home = null;
		Intent service = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.norteren.bgt.server.servicelooper", service.getAction());
	}

	@Test
	public void clearingTheCacheEmptiesIt() throws Exception {
		HomeActivity a = start();
		// 300 KB in the picture directory makes the MB figure something other than 0MB.
		Files.write(Path.of(FileStore.getPicDir(), "cached"), new byte[300 * 1024]);
		PageViewSetting settings = openSettings(a);
		TextView size = (TextView) settings.contentView.findViewById(R.id.tv_clean_cache);
		waitFor(() -> size.getText().toString().endsWith("MB") && !"0MB".equals(size.getText().toString()));
		settings.contentView.findViewById(R.id.rl_clean).performClick();
		// After clearing, the label reads exactly 0MB and FileStore reports size 0.
		waitFor(() -> "0MB".equals(size.getText().toString()));
		assertEquals(string(R.string.cache_cleared), toast());
		assertEquals(0, FileStore.getCacheSize());
	}

	@Test
	public void feedbackArrivesAtTheServer() {
		HomeActivity a = start();
		openSettings(a).contentView.findViewById(R.id.rl_feedback).performClick();
		SuggestionPageView feedback = (SuggestionPageView) a.pageContainer.getCurrentPage();
		feedback.subjectEdit.setText("Please add a dark mode");
		// subjectEdit's text is sent as content and contentEdit's as contact, as the checks below
		// show.
		feedback.contentEdit.setText("me@example.com");
		feedback.submitButton.performClick();
		waitFor(() -> server.stored("feedback").size() == 1);
		JSONObject sent = server.stored("feedback").get(0);
		assertEquals("Please add a dark mode", sent.optString("content"));
		assertEquals("me@example.com", sent.optString("contact"));
		waitFor(() -> string(R.string.feedback_sent).equals(toast()));
		// After sending, the settings page is on top again.
		assertTrue(a.pageContainer.getCurrentPage() instanceof PageViewSetting);
	}

	@Test
	public void feedbackRefusesAnEmptySubjectAndNoNetwork() {
		HomeActivity a = start();
		openSettings(a).contentView.findViewById(R.id.rl_feedback).performClick();
		SuggestionPageView feedback = (SuggestionPageView) a.pageContainer.getCurrentPage();
		// A blank subject is refused with a toast, and the field is emptied.
		feedback.subjectEdit.setText("   ");
		feedback.submitButton.performClick();
		assertEquals(string(R.string.hint_comment_empty), toast());
		assertEquals("", feedback.subjectEdit.getText().toString());
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the submit is refused and nothing is sent.
		shadowOf(cm).setActiveNetworkInfo(null);
		feedback.subjectEdit.setText("Hello");
		feedback.submitButton.performClick();
		assertEquals(string(R.string.no_connection), toast());
		settle(500);
		assertTrue(server.stored("feedback").isEmpty());
	}

	@Test
	public void newerVersionOpensTheUpdateScreenAndAnEqualOneDoesNot() throws Exception {
		HomeActivity a = start();
		openSettings(a).contentView.findViewById(R.id.rl_about).performClick();
		AboutPageView about = (AboutPageView) a.pageContainer.getCurrentPage();
		View update = about.contentView.findViewById(R.id.page_about_update);
		// The server offers the app's own version, so the check reports no update and starts
		// nothing.
		update.performClick();
		waitFor(() -> string(R.string.no_update).equals(toast()));
		assertNull(nextStarted());

		// Version 2 is above the app's, so the same button now starts UpdateActivity.
		serveVersion(2);
		update.performClick();
		assertEquals(UpdateActivity.class.getName(), awaitStarted().getComponent().getClassName());
	}

	private Intent awaitStarted() {
		Intent[] started = new Intent[1];
		// Keeps the first intent found across polls, since nextStarted drains the queue.
		waitFor(() -> started[0] != null || (started[0] = nextStarted()) != null);
		return started[0];
	}

	@Test
	public void automaticCheckRunsOnceADay() throws Exception {
		serveVersion(2);
		// the splash's start-up runnable checks
		start();
		assertEquals(UpdateActivity.class.getName(), awaitStarted().getComponent().getClassName());
		// The check records its time under lastUpgradeTime, which later starts compare against.
		long checked = Prefs.getInstance().getLong(SettingKey.lastUpgradeTime);
		// a second start the same day does not ask again
		home.pause().stop().destroy();
		start();
		settle(1000);
		assertNull(nextStarted());
		// An unchanged time shows the second start made no check.
		assertEquals(checked, Prefs.getInstance().getLong(SettingKey.lastUpgradeTime));
		// a day later it does
		Prefs.getInstance().putLong(SettingKey.lastUpgradeTime, checked - 25 * 3600 * 1000L);
		home.pause().stop().destroy();
		// With the stored time moved 25 hours back (90,000,000 ms), this start counts as a day
		// later and checks again.
		start();
		assertEquals(UpdateActivity.class.getName(), awaitStarted().getComponent().getClassName());
	}

	/** A page of follows loaded into an open group shows in the list at once. */
	@Test
	public void loadedFollowsShowInTheOpenGroup() {
		HomeActivity a = start();
		signIn("demo@example.com", "demo123");
		// The page is built outside the page container, so only the task below loads it; group 0
		// is expanded before the load.
		UserInfoGuanZhuPageView follows = new UserInfoGuanZhuPageView(a, a.pageContainer);
		ExpandableListView list = ((PullToRefreshExpandableListView) follows.contentView).getRefreshableView();
		list.expandGroup(0);
		GuanZhuLoadTask load = new GuanZhuLoadTask(follows, 0, false);
		load.runBack();
		load.runFront();
		// four group rows and the one followed topic
		assertEquals(5, list.getCount());
	}

	/** A tapped industry shows checked, the others not. */
	@Test
	public void tappedIndustryShowsChecked() {
		PageViewSetting settings = openSettings(start());
		waitFor(() -> settings.industryAdapter.getCount() > 1);
		// With no custom industries saved, none starts checked.
		settings.customIndustries.clear();
		GridView grid = (GridView) settings.contentView.findViewById(R.id.gv_industry_grid);
		// A click at position 0 selects the first industry; rows rebuilt through getView show the
		// selection state.
		grid.performItemClick(null, 0, 0);
		assertTrue(((IndustryViewHolder) settings.industryAdapter.getView(0, null, grid).getTag()).checkView.isSelected());
		assertFalse(((IndustryViewHolder) settings.industryAdapter.getView(1, null, grid).getTag()).checkView.isSelected());
	}
}
