package com.norteren.bgt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.cache.CacheManager;
import com.norteren.bgt.cache.CacheType;
import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The Hot tab (list, paging, offline first page, banner, map flip) and the Search tab (hot words,
 * suggestions, results, empty keyword, voice) from HomeActivity against the stand-in server:
 * 14 topics by falling heat, 13 of them about phones, 2 phone companies.
 */
public class HotSearchTest extends StubTestBase {

	/**
	 * Names this class's own data file in place of the shared sample data.
	 */
	@Override
	protected String dataFile() {
		return "src/test/resources/com/norteren/bgt/activity/hot-data.json";
	}

	/**
	 * A device with a memory card (pictures and saved pages go there, not into the working
	 * directory); the hot cache outlives a test in this JVM; the intro pages were seen once.
	 */
	@Before
	public void clearHotCache() {
		// Set again here because mountSdcard in the base only runs before this, and the state must
		// read mounted when the app first writes pictures.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The cached topics and their extras are cleared separately; clearing only one would let
		// an earlier test's first page show before any request.
		CacheManager.getCache(CacheType.hot).clear();
		CacheManager.getCache(CacheType.hot).getExtras().clear();
		// With the intro marked as seen, the splash leads straight to the Hot tab.
		Prefs.getInstance().putBoolean(SettingKey.hasShowHello, true);
	}

	/** Starts the app and waits out the splash, after which it opens the hot tab. */
	private HomeActivity start() {
		return startHome(null, 2500);
	}

	private PageViewHot openHot(HomeActivity a) {
		a.selectPage(2);
		PageViewHot page = (PageViewHot) a.pageContainer.getCurrentPage();
		// Waits for the first page of 10 and the banner, so callers can read rows 0 to 9 and the
		// banner data at once.
		waitFor(() -> page.topicAdapter.getCount() >= 10 && page.banner.hasData());
		return page;
	}

	private PageViewSearch openSearch(HomeActivity a) {
		a.selectPage(0);
		return (PageViewSearch) a.pageContainer.getCurrentPage();
	}

	private static String id(ListBaseAdapter adapter, int i) {
		return ((BGTEventItemPOJO) adapter.getItem(i)).mId;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** View animations advance as the screen is drawn: draws it for a second and a half. */
	private void playAnimations(HomeActivity a) {
		View root = a.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so the window must already be laid out;
		// setup in startHome does that.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// 15 frames, each after 100 ms of looper time: 1.5 s, longer than the flip.
		for (int i = 0; i < 15; i++) {
			settle(100);
			root.draw(canvas);
		}
	}

	private static String toast() {
		// Callers must know a toast was shown; getLatestToast gives null when none was.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void hotListsTheTopicsByHeatUnderTheBanner() {
		PageViewHot page = openHot(start());
		for (int i = 0; i < 10; i++)
			assertEquals("p" + (i + 1), id(page.topicAdapter, i));
		// A null convertView makes each call build a fresh row, so it shows the adapter's current
		// data.
		View first = page.topicAdapter.getView(0, null, null), fourth = page.topicAdapter.getView(3, null, null);
		assertEquals("Top1", text(first, R.id.input));
		// The top row reads "Top1" while the fourth shows only its rank.
		assertEquals("4", text(fourth, R.id.input));
		assertEquals("Phone fault 1", text(first, R.id.loading));
		assertEquals("1900", text(first, R.id.profile));
		assertEquals(2, page.banner.getData().size());
		assertEquals(View.VISIBLE, page.bannerView.getVisibility());
		assertEquals(View.GONE, page.tipView.getVisibility());
	}

	@Test
	public void pullUpPagesToTheEndAndPullDownFindsNothingNew() {
		PageViewHot page = openHot(start());
		new HotRefreshListener(page).onPullUpToRefresh(page.refreshList);
		// 14 = the first page of 10 plus a short second page of 4.
		waitFor(() -> page.topicAdapter.getCount() == 14);
		assertEquals("m1", id(page.topicAdapter, 13));
		// a page of fewer than 10 was the last: only pulling down is left
		assertEquals(Mode.PULL_FROM_START, page.refreshList.getMode());

		new HotRefreshListener(page).onPullDownToRefresh(page.refreshList);
		// The null check comes first because toast() fails when no toast exists yet.
		waitFor(() -> ShadowToast.getLatestToast() != null && toast().equals(page.contentView.getContext().getString(R.string.no_update)));
		assertEquals(14, page.topicAdapter.getCount());
	}

	@Test
	public void rowAndBannerOpenTheirTopics() {
		HomeActivity a = start();
		PageViewHot page = openHot(a);
		ListView list = page.refreshList.getRefreshableView();
		// ListView positions count header rows, so row 2 of the adapter sits after them.
		list.performItemClick(null, 2 + list.getHeaderViewsCount(), 0);
		assertEquals("p3", ((EventDetailPageView) a.pageContainer.getCurrentPage()).topicId);
		a.pageContainer.popPage();
		// the topic is drawn as read now
		assertTrue(page.topicAdapter.getView(2, null, null).findViewById(R.id.loading).isSelected());

		ViewGroup pager = (ViewGroup) page.banner.findViewById(R.id.image_view_pager);
		// The banner fills its pager after the data arrives, so a child may not exist yet.
		waitFor(() -> pager.getChildCount() > 0);
		pager.getChildAt(0).performClick();
		assertEquals("p2", ((EventDetailPageView) a.pageContainer.getCurrentPage()).topicId);
	}

	@Test
	public void headerFlipsToTheMapAndBackAndOpensTheUserHome() {
		HomeActivity a = start();
		PageViewHot page = openHot(a);
		page.toggleButton.performClick();
		// The flip only advances while the window is drawn.
		playAnimations(a);
		assertEquals(View.VISIBLE, page.localPage.getContentView().getVisibility());
		assertEquals(View.GONE, page.refreshList.getVisibility());
		// Back while the map shows turns back to the list
		assertTrue(page.onBackPressed());
		playAnimations(a);
		assertEquals(View.VISIBLE, page.refreshList.getVisibility());
		assertEquals(View.GONE, page.localPage.getContentView().getVisibility());

		page.contentView.findViewById(R.id.header_user).performClick();
		assertTrue(a.pageContainer.getCurrentPage() instanceof UserHomePageView);
	}

	@Test
	public void firstPageIsKeptAndShownWithoutNetwork() {
		openHot(start());
		// With the in-memory cache empty and no active network, the second start's 10 rows can
		// only come from the first page kept by the first start.
		CacheManager.getCache(CacheType.hot).clear();
		ConnectivityManager cm = (ConnectivityManager) JKApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means the app sees no connection.
		shadowOf(cm).setActiveNetworkInfo(null);

		HomeActivity again = start();
		PageViewHot page = (PageViewHot) again.pageContainer.getCurrentPage();
		assertEquals(10, page.topicAdapter.getCount());
		assertEquals("p1", id(page.topicAdapter, 0));
		// The tip stays hidden because rows are shown, though the toast reports the failed
		// request.
		assertEquals(View.GONE, page.tipView.getVisibility());
		assertEquals(again.getString(R.string.tip_network_failed), toast());
	}

	@Test
	public void hotWordsShowAndATappedWordIsSearched() {
		HomeActivity a = start();
		PageViewSearch page = openSearch(a);
		// The data file holds 3 hot words.
		waitFor(() -> page.hotWordsView.getTextCount() == 3);
		page.hotKeyListener.onItemClick("phone");
		SearchResultPageView results = (SearchResultPageView) a.pageContainer.getCurrentPage();
		assertEquals("phone", results.keyword);
		assertEquals("phone", page.keywordInput.getText().toString());
	}

	@Test
	public void typingGivesSuggestionsAndATopicOpens() {
		HomeActivity a = start();
		PageViewSearch page = openSearch(a);
		// the space goes into the query URL-encoded
		page.keywordInput.setText("milk powder");
		// 2 words, the topics header and 1 topic; no company matches
		waitFor(() -> page.suggestAdapter.getCount() == 4);
		assertEquals(View.VISIBLE, page.suggestList.getVisibility());
		// What was typed becomes the first history word.
		assertEquals("milk powder", page.suggestData.historyWords.get(0));
		// Type 2 is a topic row: position 3 comes after the 2 words and the topics header.
		assertEquals(2, page.suggestAdapter.getItemViewType(3));
		page.suggestList.performItemClick(null, 3, 3);
		assertEquals("m1", ((EventDetailPageView) a.pageContainer.getCurrentPage()).topicId);
	}

	@Test
	public void searchGivesMatchingEventsByTenAndCompanies() {
		HomeActivity a = start();
		PageViewSearch page = openSearch(a);
		page.keywordInput.setText("phone");
		page.searchText.performClick();
		SearchResultPageView results = (SearchResultPageView) a.pageContainer.getCurrentPage();
		// Both lists are built only once results arrive, so each is null-checked before its
		// adapter is read.
		waitFor(() -> results.eventView != null && results.eventView.adapter.getCount() == 10
				&& results.companyView != null && results.companyView.adapter.getCount() == 2);
		assertEquals("p1", id(results.eventView.adapter, 0));
		assertEquals("Phone Maker Co.", ((BGTCompanyPOJO) results.companyView.adapter.getItem(0)).mName);

		// paging: 3 more, then no more
		results.eventView.onPullUpToRefresh(null);
		// 13 = 10 plus the 3 remaining phone topics.
		waitFor(() -> results.eventView.adapter.getCount() == 13);
		results.eventView.onPullUpToRefresh(null);
		// Checked with no wait: the short page of 3 already marked the end, so no request is made.
		assertEquals(a.getString(R.string.msg_no_more_data), toast());

		results.companyTab.performClick();
		ListView companies = results.companyView.listView.getRefreshableView();
		// Position 1 after the headers is the second company, c2.
		companies.performItemClick(null, 1 + companies.getHeaderViewsCount(), 1);
		assertEquals("c2", ((CompanyPageView) a.pageContainer.getCurrentPage()).company.mId);
	}

	@Test
	public void emptyKeywordIsClearedAndNotSearched() {
		HomeActivity a = start();
		PageViewSearch page = openSearch(a);
		// Only spaces count as an empty keyword: no result page opens and the field is cleared.
		page.keywordInput.setText("   ");
		page.searchText.performClick();
		assertSame(page, a.pageContainer.getCurrentPage());
		assertEquals("", page.keywordInput.getText().toString());
	}

	@Test
	public void voiceTextLandsInTheField() {
		PageViewSearch page = openSearch(start());
		page.voiceIcon.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's box holds the text field as child 1 and the confirm button as child 2.
		ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) box.getChildAt(1)).setText("phone fault，");
		((Button) box.getChildAt(2)).performClick();
		// The trailing full-width comma is dropped from the recognised text.
		assertEquals("phone fault", page.keywordInput.getText().toString());
		assertFalse(dialog.isShowing());
	}

	/** Pulling the list down tells how long ago it was refreshed: minutes within the hour, else today's time. */
	@Test
	public void pullTellsTheTimeOfTheLastRefresh() {
		PageViewHot page = openHot(start());
		TextView label = (TextView) page.refreshList.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_sub_text);
		long now = System.currentTimeMillis();
		// the label counts "today" from the start of the UTC day; a time before it shows its date
		long midnight = now - now % 86400000;
		// 5 minutes and 5 s ago: the extra 5 s keeps the count at 5 however the minutes are
		// rounded, and it stays below 6 for the 55 s that follow.
		long recent = now - 5 * 60000 - 5000;
		Prefs.getInstance().putLong(SettingKey.lastRefreshTimeHot, recent);
		new HotPageRefreshListener(page).onPullEvent(page.refreshList, State.PULL_TO_REFRESH, Mode.PULL_FROM_START);
		assertEquals(recent < midnight ? AppUtils.formatDate(recent) : "5 minutes ago", label.getText().toString());
		// Two hours ago is past the hour, so the label shows the time of day instead of minutes.
		long earlier = now - 2 * 3600000;
		Prefs.getInstance().putLong(SettingKey.lastRefreshTimeHot, earlier);
		new HotPageRefreshListener(page).onPullEvent(page.refreshList, State.PULL_TO_REFRESH, Mode.PULL_FROM_START);
		assertEquals(earlier < midnight ? AppUtils.formatDate(earlier) : "today " + AppUtils.formatTime(earlier), label.getText().toString());
	}

	/**
	 * No hot words at first: the tab opens without them. Then two searches, each left with Back
	 * before the words come, fetch them twice: each row keeps its four moving labels.
	 */
	@Test
	public void hotWordsNoneThenTwiceKeepFourLabelsARow() throws Exception {
		// The server answers from this object, so removing and later restoring the key changes its
		// later answers.
		JSONObject data = ReflectionHelpers.getField(server, "data");
		Object words = data.remove("hotWords");
		HomeActivity a = start();
		PageViewSearch page = openSearch(a);
		// Gives the first, empty answer time to arrive before checking that no words show.
		settle(500);
		assertFalse(page.hotWordsView.hasTexts());
		data.put("hotWords", words);
		page.keywordInput.setText("phone");
		// Each search followed by Back returns to the tab, which asks for the words again: 3 words
		// twice gives 6 labels.
		for (int i = 0; i < 2; i++) {
			page.searchText.performClick();
			a.pageContainer.handleBack();
		}
		waitFor(() -> page.hotWordsView.getTextCount() == 6);
		// rows and items are private, so they are read by reflection.
		for (Object row : (Object[]) ReflectionHelpers.getField(page.hotWordsView, "rows"))
			assertEquals(4, ((List<?>) ReflectionHelpers.getField(row, "items")).size());
	}

	/** One press of Enter (key down, then up) opens one result page. */
	@Test
	public void enterSearchesOnce() {
		HomeActivity a = start();
		PageViewSearch page = openSearch(a);
		page.keywordInput.setText("phone");
		// Taken before the key events so that only the pages they push are counted.
		int depth = a.pageContainer.getDepth();
		page.keywordInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		page.keywordInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(depth + 1, a.pageContainer.getDepth());
	}
}
