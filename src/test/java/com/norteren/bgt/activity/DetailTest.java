/*
 * Runs the detail screens of HomeActivity against the server that StubTestBase provides. Each test
 * opens a page through an intent or by pushing it on the page container, waits for loads with
 * waitFor() or settle(), and acts through the page's fields. It then checks the page state, the
 * records the server stored, the FileStore cache or the latest toast, always starting signed out.
 */
package com.norteren.bgt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCommentPOJO;
import com.norteren.bgt.pojo.BGTNewsPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Event detail (info, comments, follow, comment), the news reader and the in-app web page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest extends StubTestBase {
	/**
	 * Set by openTopic() or startHome() and read by the tests that follow.
	 */
	HomeActivity activity;

	@Before
	public void returningSignedOutUser() {
		UserInfoPOJO.clearUserInfo();
		// These three flags are stored as true before each test, so every test runs with them
		// already set.
		for (SettingKey key : new SettingKey[] { SettingKey.hasShowHot, SettingKey.hasShowEventDetail, SettingKey.hasShowNewsDetail })
			Prefs.getInstance().putBoolean(key, true);
	}

	/** Opens a topic the way a push message does. */
	EventDetailPageView openTopic(String topicId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
		// The cast below expects these extras to leave an event detail page on top after the 800
		// ms start.
		intent.putExtra("source", 1);
		intent.putExtra("topicId", topicId);
		intent.putExtra("title", "Topic " + topicId);
		activity = startHome(intent, 800);
		return (EventDetailPageView) activity.pageContainer.getCurrentPage();
	}

	boolean stored(String kind, String uid, String type, String typeId) {
		// Matches only a record whose uid, type and typeId all equal the arguments as strings.
		for (JSONObject o : server.stored(kind))
			if (uid.equals(o.optString("uid")) && type.equals(o.optString("type")) && typeId.equals(o.optString("typeId")))
				return true;
		return false;
	}

	/** The text of a view found by id, or of the view itself for id 0. */
	static String text(View root, int id) {
		// Throws ClassCastException when the view is not a TextView.
		return ((TextView) (id == 0 ? root : root.findViewById(id))).getText().toString();
	}

	@Test
	public void topicOpensWithInfoCompaniesNewsAndComments() throws Exception {
		EventDetailPageView page = openTopic("t1");
		waitFor(() -> page.infoView != null && page.infoView.hasEvent());
		EventDetailInfoView info = page.infoView;
		assertTrue(info.summaryText.getText().toString().startsWith("Several batches"));
		assertEquals(1, info.companyContainer.getChildCount());
		assertEquals("Sunny Dairy Co.", text(info.companyContainer.getChildAt(0), R.id.tv_event_detail_info_header_company_name));
		assertEquals(3, info.adapter.getCount());
		// The test waits for 3 comments only after moving the pager to its second item.
		page.viewPager.setCurrentItem(1);
		waitFor(() -> page.commentView != null && page.commentView.adapter.getCount() == 3);
	}

	@Test
	public void signedInFollowAndCommentReachTheServerAndTheList() {
		EventDetailPageView page = openTopic("t1");
		signIn("lily@example.com", "lily123");
		waitFor(() -> page.infoView.hasEvent() && page.commentView != null && page.commentView.adapter.getCount() == 3);
		page.favoriteIcon.performClick();
		// An event follow is stored with type 1 and the topic id as typeId, under the signed-in
		// user u2.
		waitFor(() -> stored("follows", "u2", "1", "t1"));
		page.commentIcon.performClick();
		assertEquals(View.VISIBLE, page.commentBar.getVisibility());
		settle(800);
		page.commentInput.setText("Where do I get my refund?");
		// With the comment bar open, favoriteCount acts as the send control, as the fourth comment
		// expected next shows.
		page.favoriteCount.performClick();
		waitFor(() -> page.commentView.adapter.getCount() == 4);
		assertTrue(stored("comments", "u2", "1", "t1"));
		// The new comment goes first in the list, and the pager stays on the comments.
		assertEquals(1, page.viewPager.getCurrentItem());
		assertEquals("Where do I get my refund?", ((BGTCommentPOJO) page.commentView.adapter.getItem(0)).mMessage);
	}

	@Test
	public void failedDetailReplyFallsBackToTheCacheAndIsNotSaved() {
		// "t77" is unknown to the server, which answers with a failure code.
		String url = "http://api.example/api/topicDetail?topicId=t77&page=1";
		String cached = "{\"code\":\"success\",\"data\":{\"detail\":{\"topicId\":\"t77\",\"title\":\"Old\",\"summary\":\"Kept copy\","
				+ "\"image\":\"\"},\"company\":[],\"traceelement\":[]}}";
		// The cache key is the full request URL, so this saved reply is the one read for topic
		// t77, page 1.
		FileStore.saveText(url, cached);
		EventDetailPageView page = openTopic("t77");
		waitFor(() -> page.infoView != null && page.infoView.hasEvent());
		assertEquals("Kept copy", page.infoView.summaryText.getText().toString());
		// The failed reply must leave the cached copy as it was.
		assertEquals(cached, FileStore.readText(url));
		// With no cached copy the failure shows the error tip.
		EventDetailPageView other = new EventDetailPageView(activity, activity.pageContainer, argsOf("t78"));
		activity.pageContainer.pushPage(other);
		// State 1 is the load-failed tip; with no cache for t78 the page has no event and nothing
		// gets cached under its URL.
		waitFor(() -> other.infoView != null && other.infoView.tip.getVisibility() == View.VISIBLE && other.infoView.tip.getState() == 1);
		assertFalse(other.infoView.hasEvent());
		assertNull(FileStore.readText("http://api.example/api/topicDetail?topicId=t78&page=1"));
	}

	/**
	 * The same topicId and title that openTopic() puts in the intent, for building a detail page
	 * directly.
	 */
	static Bundle argsOf(String topicId) {
		Bundle b = new Bundle();
		b.putString("topicId", topicId);
		b.putString("title", "Topic " + topicId);
		return b;
	}

	@Test
	public void expiredSessionCommentFailsAndSignsOut() {
		EventDetailPageView page = openTopic("t1");
		UserInfoPOJO user = new UserInfoPOJO();
		// A saved user with a cookie the server does not accept, so the comment request fails.
		user.mCookie = "JIKEPID=expired";
		user.save();
		waitFor(() -> page.infoView.hasEvent());
		page.commentIcon.performClick();
		settle(800);
		page.commentInput.setText("Hello");
		page.favoriteCount.performClick();
		// The failure signs the user out, shows comment_send_failure as the toast text and leaves
		// the typed comment in the input.
		waitFor(() -> UserInfoPOJO.get() == null);
		assertEquals(activity.getString(R.string.comment_send_failure), text(ShadowToast.getLatestToast().getView(), 0));
		assertEquals("Hello", page.commentInput.getText().toString());
	}

	@Test
	public void newsReaderMovesBetweenItemsAndActsOnTheShownOne() {
		EventDetailPageView page = openTopic("t1");
		signIn("lily@example.com", "lily123");
		waitFor(() -> page.infoView.hasEvent());
		EventDetailInfoView info = page.infoView;
		// Clicking the first news row of the info list opens the news reader on that item.
		info.adapter.getView(0, null, info.listView.getRefreshableView()).performClick();
		NewsDetailPageView news = (NewsDetailPageView) activity.pageContainer.getCurrentPage();
		settle(800);
		View shown = news.detailContainer.getCurrentPage().getContentView();
		assertEquals("Parents still waiting for refunds", text(shown, R.id.title));
		news.nextButton.performClick();
		settle(800);
		shown = news.detailContainer.getCurrentPage().getContentView();
		assertEquals("Sunny Dairy apologises", text(shown, R.id.title));
		news.favoriteButton.performClick();
		// News follows and comments are stored with type 2 and the id n2 of the item shown after
		// next.
		waitFor(() -> stored("follows", "u2", "2", "n2"));
		news.commentButton.performClick();
		settle(800);
		news.inputEdit.setText("Too late");
		news.sendButton.performClick();
		waitFor(() -> stored("comments", "u2", "2", "n2"));
		news.prevButton.performClick();
		settle(800);
		assertEquals("Parents still waiting for refunds", text(news.detailContainer.getCurrentPage().getContentView(), R.id.title));
	}

	@Test
	public void webPageShowsItsUrlAndTitle() {
		activity = startHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class), 800);
		// Page 5 must be the settings page, as the cast of the current page requires.
		activity.selectPage(5);
		settle(300);
		((PageViewSetting) activity.pageContainer.getCurrentPage()).aboutRow.performClick();
		settle(300);
		AbstractPageView about = activity.pageContainer.getCurrentPage();
		about.contentView.findViewById(R.id.page_about_split2).performClick();
		WebViewPageView web = (WebViewPageView) activity.pageContainer.getCurrentPage();
		// Robolectric's shadow records the last URL the web view was told to load.
		assertEquals("http://home.example", Shadows.shadowOf(web.webView).getLastLoadedUrl());
		// Robolectric has no web engine: the test reports the loaded page as the engine would.
		WebChromeClient client = Shadows.shadowOf(web.webView).getWebChromeClient();
		client.onProgressChanged(web.webView, 40);
		// The progress bar shows below 100 and hides at 100, by which time the received title is
		// shown.
		assertEquals(View.VISIBLE, web.progressBar.getVisibility());
		client.onReceivedTitle(web.webView, "Home page");
		client.onProgressChanged(web.webView, 100);
		assertEquals("Home page", web.titleView.getText().toString());
		assertEquals(View.GONE, web.progressBar.getVisibility());
		web.contentView.findViewById(R.id.common_button).performClick();
		// The common button pops the web page and leaves the same about page on top.
		assertTrue(activity.pageContainer.getCurrentPage() == about);
	}

	/** A news item without a source shows none, even in an item view that showed another's. */
	@Test
	public void newsWithoutSourceShowsNoSourceInAReusedView() {
		activity = startHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class), 800);
		ArrayList<BGTNewsPOJO> list = new ArrayList<>();
		// The first item has a source and the second has an empty one.
		for (String source : new String[] { "Daily News", "" }) {
			BGTNewsPOJO n = new BGTNewsPOJO();
			n.mTitle = "News " + list.size();
			n.mSource = source;
			list.add(n);
		}
		Bundle args = new Bundle();
		args.putSerializable("listnews", list);
		NewsDetailPageView news = new NewsDetailPageView(activity, activity.pageContainer, args);
		activity.pageContainer.pushPage(news);
		settle(800);
		// next, back and next again: the second item lands in the view that showed the first
		for (View b : new View[] { news.nextButton, news.prevButton, news.nextButton }) {
			b.performClick();
			settle(800);
		}
		View shown = news.detailContainer.getCurrentPage().getContentView();
		assertEquals("News 1", text(shown, R.id.title));
		// The reused view must show an empty source rather than keep Daily News.
		assertEquals("", text(shown, R.id.source));
	}
}
