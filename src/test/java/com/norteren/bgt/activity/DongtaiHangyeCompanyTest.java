/*
 * Robolectric tests that start HomeActivity and drive the exposure feed and its detail pager, the
 * industry topic list, the company page and the "my exposures" list, all against the server
 * started from dataFile. Each test runs after reset. A helper switches tabs and polls with waitFor
 * until the page's first load lands. The test then acts through the page's own fields and listener
 * methods. Checks read adapters, views, the latest toast and the requests the server stored, such
 * as the typeId of the last comment or follow.
 */
package com.norteren.bgt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.cache.CacheManager;
import com.norteren.bgt.cache.CacheType;
import com.norteren.bgt.pojo.BGTDongTaiCommentPOJO;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;
import com.norteren.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * Exposure feed and detail (tab 3), industry reviews (tab 1) and the company page, run from
 * HomeActivity against the stand-in server with 12 exposures on three days (UTC).
 */
public class DongtaiHangyeCompanyTest extends StubTestBase {

	@Override
	protected String dataFile() {
		// A relative path, resolved against the JVM's working directory; the offline company test
		// also restarts the server from it.
		return "src/test/resources/com/norteren/bgt/activity/dongtai-data.json";
	}

	/** Days are told apart in UTC; the list caches and the user outlive a test in this JVM. */
	@Before
	public void reset() {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// Entries and extras of both caches are emptied, so the feed and the industry list start
		// from a first load rather than rows left by an earlier test.
		for (CacheType type : new CacheType[] { CacheType.dongtai, CacheType.hangye }) {
			CacheManager.getCache(type).clear();
			CacheManager.getCache(type).getExtras().clear();
		}
		// Only a signed-in user is cleared; tests that need one call signIn themselves.
		if (UserInfoPOJO.get() != null)
			UserInfoPOJO.clearUserInfo();
		// start-up ends on the hot tab; its first-use tip is not under test here
		Prefs.getInstance().putBoolean(SettingKey.hasShowHot, true);
	}

	private HomeActivity home() {
		// past the splash (2 s), so start-up does not switch pages under the test
		return startHome(null, 2500);
	}

	private PageViewDongTai openFeed(HomeActivity a) {
		a.selectPage(3);
		PageViewDongTai page = (PageViewDongTai) a.pageContainer.getCurrentPage();
		// The first page holds 10 of the 12 exposures, so this size marks the end of the first
		// load.
		waitFor(() -> page.dongtaiList.size() == 10);
		return page;
	}

	private PageViewHangye openHangye(HomeActivity a) {
		a.selectPage(1);
		PageViewHangye page = (PageViewHangye) a.pageContainer.getCurrentPage();
		// Before any industry is chosen, the list shows the two topics of the default selection.
		waitFor(() -> page.eventAdapter.getCount() == 2);
		return page;
	}

	private static String toast() {
		// Throws while no toast has been shown, which is why the first toast wait in the paging
		// test checks for null before calling this.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	private DongtaiDetailPageView openSecondExposure(HomeActivity a) {
		PageViewDongTai feed = openFeed(a);
		// Positions count the list's header views, so 1 plus their number is the second row:
		// exposure e11, after the newest e12.
		feed.onItemClick(null, null, 1 + ((com.handmark.pulltorefresh.library.AmazingListView) feed.listView.getRefreshableView()).getHeaderViewsCount(), 1);
		return (DongtaiDetailPageView) a.pageContainer.getCurrentPage();
	}

	@Test
	public void feedShowsExposuresUnderTheirDays() {
		HomeActivity a = home();
		PageViewDongTai page = openFeed(a);
		// newest first: 3 on 10 March, 5 on 9 March, the first 2 of 8 March
		assertEquals(Arrays.asList(3, 5, 2), page.dayCounts);
		assertEquals("e12", ((BGTDongTaiPOJO) page.dongtaiList.get(0)).mId);
		// Positions 3 and 4 come right after the three rows of 10 March: the first and second rows
		// of 9 March. Only the first of a day shows the pinned date header.
		View first = page.adapter.getView(3, null, null), second = page.adapter.getView(4, null, null);
		assertEquals(View.VISIBLE, first.findViewById(R.id.root_pin).getVisibility());
		assertEquals("2026-03-09", ((TextView) first.findViewById(R.id.tv_head)).getText().toString());
		assertEquals(View.GONE, second.findViewById(R.id.root_pin).getVisibility());
		assertEquals(View.GONE, page.tip.getVisibility());
	}

	@Test
	public void feedPagesByTenAndSaysWhenNothingIsNew() {
		PageViewDongTai page = openFeed(home());
		// The second page brings the last 2 exposures, both on 8 March, so the last day grows from
		// 2 to 4 and no new day appears.
		page.onPullUpToRefresh(page.listView);
		waitFor(() -> page.dongtaiList.size() == 12);
		assertEquals(Arrays.asList(3, 5, 4), page.dayCounts);
		// A third pull finds nothing left, shows the no_more toast and keeps all 12 rows.
		page.onPullUpToRefresh(page.listView);
		waitFor(() -> ShadowToast.getLatestToast() != null && toast().equals(page.contentView.getContext().getString(R.string.no_more)));
		assertEquals(12, page.dongtaiList.size());
		// Nothing is newer than e12, so pulling down only toasts no_update.
		page.onPullDownToRefresh(page.listView);
		waitFor(() -> toast().equals(page.contentView.getContext().getString(R.string.no_update)));
		assertEquals(12, page.dongtaiList.size());
	}

	@Test
	public void rowOpensDetailWithPhotosAndComments() {
		HomeActivity a = home();
		DongtaiDetailPageView detail = openSecondExposure(a);
		DongtaiDetailView view = detail.pagerAdapter.getCurrentView();
		// Comments and photos load on their own after the detail page is shown, so both counts are
		// polled.
		waitFor(() -> view.commentAdapter.getCount() == 2 && view.picAdapter.getCount() == 2);
		assertEquals("Exposure 11", detail.titleView.getText().toString());
		assertEquals("Demo User", ((TextView) view.headerView.findViewById(R.id.teach_detail_people_name)).getText().toString());
		assertEquals(View.VISIBLE, view.picList.getVisibility());
		assertEquals(View.GONE, view.tip.getVisibility());
		assertEquals("Shame", ((BGTDongTaiCommentPOJO) view.commentAdapter.getItem(0)).mContent);
	}

	@Test
	public void commentNeedsSignInAndThenAppearsAtTheTop() throws Exception {
		HomeActivity a = home();
		DongtaiDetailPageView detail = openSecondExposure(a);
		DongtaiDetailView view = detail.pagerAdapter.getCurrentView();
		waitFor(() -> view.commentAdapter.getCount() == 2);

		// Signed out, the comment button opens the user home page instead of an input; popping it
		// returns to the detail page.
		detail.commentButton.performClick();
		assertTrue(a.pageContainer.getCurrentPage() instanceof UserHomePageView);
		a.pageContainer.popPage();
		settle(500);

		signIn("demo@example.com", "demo123");
		// The current view is read again after signing in, and the new comment is looked for in
		// that view.
		DongtaiDetailView shown = detail.pagerAdapter.getCurrentView();
		detail.commentButton.performClick();
		settle(800);
		detail.commentInput.setText("Me too");
		detail.sendButton.performClick();
		waitFor(() -> shown.commentAdapter.getCount() > 0
				&& "Me too".equals(((BGTDongTaiCommentPOJO) shown.commentAdapter.getItem(0)).mContent));
		assertEquals("Demo User", ((BGTDongTaiCommentPOJO) shown.commentAdapter.getItem(0)).mUserName);
		// The stored comment is tied to the shown exposure through its typeId.
		assertEquals("e11", server.stored("comments").get(server.stored("comments").size() - 1).getString("typeId"));
	}

	/** A first follow of the shown exposure says it is followed, a second that it already was. */
	@Test
	public void followTheShownExposureOnce() {
		HomeActivity a = home();
		DongtaiDetailPageView detail = openSecondExposure(a);
		signIn("demo@example.com", "demo123");
		detail.followView.performClick();
		waitFor(() -> a.getString(R.string.dongtai_attention_success).equals(toast()));
		assertEquals("e11", server.stored("follows").get(server.stored("follows").size() - 1).optString("typeId"));
		// The pause lets the first follow's reply settle before the second tap.
		settle(800);
		detail.followView.performClick();
		waitFor(() -> a.getString(R.string.dongtai_attention_already).equals(toast()));
	}

	@Test
	public void choosingAnIndustryListsItsTopicsOnly() {
		HomeActivity a = home();
		PageViewHangye page = openHangye(a);
		assertEquals("t1", ((BGTEventItemPOJO) page.eventAdapter.getItem(0)).mId);

		// Position 1 chooses the industry whose title ends in "-Food"; its one topic, t3, replaces
		// the list.
		page.industryList.getOnItemClickListener().onItemClick(page.industryList, null, 1, 1);
		waitFor(() -> page.eventAdapter.getCount() == 1);
		assertEquals("t3", ((BGTEventItemPOJO) page.eventAdapter.getItem(0)).mId);
		assertTrue(((TextView) page.contentView.findViewById(R.id.header_title)).getText().toString().endsWith("-Food"));

		// a page of fewer than 10 was the last one
		page.onPullUpToRefresh(null);
		// Checked with no wait: the answer comes from the short last page, with no new request.
		assertEquals(a.getString(R.string.text_no_more_data), toast());
	}

	@Test
	public void companyOpensWithItsDataTopicsAndComments() throws Exception {
		HomeActivity a = home();
		Bundle args = new Bundle();
		args.putString("companyId", "c1");
		CompanyPageView page = new CompanyPageView(a, a.pageContainer, args);
		a.pageContainer.pushPage(page);
		waitFor(() -> page.company != null && page.adapter.getCount() == 1);
		// The header views are reached through the root view that holds the expand button.
		View header = page.expandButton.getRootView();
		assertEquals("Acme", ((TextView) header.findViewById(R.id.company_info_tv_name)).getText().toString());
		// One child view per company topic; Acme has two.
		assertEquals(2, ((android.view.ViewGroup) header.findViewById(R.id.company_info_ll_events)).getChildCount());

		// fewer than 10 comments came, so pulling up says there are no more
		page.loadMore();
		assertEquals(a.getString(R.string.no_more), toast());

		signIn("demo@example.com", "demo123");
		// The comment input is reached through the toggle and then the comment button, each given
		// time to settle.
		page.toggleIcon.performClick();
		settle(800);
		page.commentButton.performClick();
		settle(800);
		page.commentInput.setText("Fast refund");
		page.sendButton.performClick();
		waitFor(() -> toast().equals(a.getString(R.string.scan_comment_ok)));
		assertEquals("c1", server.stored("comments").get(server.stored("comments").size() - 1).getString("typeId"));
	}

	/** The rows a load of "my exposures" brings show at once, without another refresh. */
	@Test
	public void myExposuresShowWhenTheyArrive() {
		HomeActivity a = home();
		signIn("demo@example.com", "demo123");
		UserInfoBaoGuanPageView page = new UserInfoBaoGuanPageView(a, a.pageContainer);
		ExpandableListView list = page.mylistView.getRefreshableView();
		// Group 0 is expanded before the page is pushed, so its rows count as soon as the load
		// fills it.
		list.expandGroup(0);
		a.pageContainer.pushPage(page);
		// The list is ready only once unusedList is set and loading has ended.
		waitFor(() -> page.unusedList != null && !page.loading);
		// two group rows, ten exposures and the "more" row
		assertEquals(13, list.getCount());
	}

	/** A company page whose load fails with nothing cached stays up; a loader asks for its own id. */
	@Test
	public void companyLoadWithoutNetworkOrPageIdStillWorks() throws Exception {
		HomeActivity a = home();
		// With the server stopped and nothing cached for c404, the load must fail; the page is
		// expected to stay on top with no company.
		server.stop();
		Bundle args = new Bundle();
		args.putString("companyId", "c404");
		CompanyPageView failed = new CompanyPageView(a, a.pageContainer, args);
		a.pageContainer.pushPage(failed);
		settle(1500);
		assertTrue(failed.company == null && a.pageContainer.getCurrentPage() == failed);

		server = StubServer.start(Paths.get(dataFile()));
		// No companyId in the arguments; the loader is handed the id directly and fills the page's
		// company.
		CompanyPageView page = new CompanyPageView(a, a.pageContainer, new Bundle());
		JKApp.runTask(new CompanyInfoLoader(page, "c1"));
		waitFor(() -> page.company != null);
		assertEquals("Acme", page.company.mName);
	}

	/** A photo beside the one shown in the full-screen browser replaces its spinner when it arrives. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photoBesideTheShownOneAppearsWhenDownloaded() {
		HomeActivity a = home();
		DongtaiDetailView view = openSecondExposure(a).pagerAdapter.getCurrentView();
		waitFor(() -> view.picAdapter.getCount() == 2);
		// the first photo arrives, the browser opens on it, then the second photo arrives
		for (int i = 0; i < 2; i++) {
			if (i == 1) {
				// The browser opens on photo 0 once it is on disk, so photo 1 arrives while its
				// neighbour is already shown.
				DongtaiDetailView.showImageDialog(view, 0);
				settle(300);
			}
			DownloadInfoPOJO down = new DownloadInfoPOJO();
			down.mURL = (String) view.picAdapter.getItem(i);
			// The file is placed where the app looks for it: the picture directory plus the MD5 of
			// the URL.
			down.mFile = FileStore.getPicDir() + AppUtils.md5(down.mURL);
			down.mType = DownloadInfoPOJO.DownType.FILE;
			JKApp.instance.startDownload(down);
			waitFor(new File(down.mFile)::exists);
			settle(500);
		}
		ViewGroup pager = (ViewGroup) view.imageDialog.findViewById(R.id.view_pager);
		// Both pages exist, and each shows its image view, so neither is left on a spinner.
		assertEquals(2, pager.getChildCount());
		for (int i = 0; i < 2; i++)
			assertEquals(View.VISIBLE, pager.getChildAt(i).findViewById(R.id.viewpagerImageView).getVisibility());
	}

	/** A pull on an industry with no topics ends the pull's spinner. */
	@Test
	public void pullOnAnEmptyIndustryEndsItsSpinner() {
		PageViewHangye page = openHangye(home());
		// Position 2 is an industry with no topics, so the adapter stays empty once loading ends.
		page.industryList.getOnItemClickListener().onItemClick(page.industryList, null, 2, 2);
		waitFor(() -> page.loadingViewCount == 0 && !page.eventAdapter.hasItems());
		for (boolean down : new boolean[] { true, false }) {
			// Starts the refreshing state without scrolling; each pull handler must end it even
			// with nothing to load.
			page.pullRefreshList.setRefreshing(false);
			if (down)
				page.onPullDownToRefresh(page.pullRefreshList);
			else
				page.onPullUpToRefresh(page.pullRefreshList);
			assertFalse(page.pullRefreshList.isRefreshing());
		}
	}
}
