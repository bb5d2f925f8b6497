/*
 * Exercises the complaint form reached as tab 4 of HomeActivity, checking what the StubServer
 * stores under complaints. The flows covered are filling its two steps, attaching album and camera
 * pictures, and signing in when asked. A failed submit goes into ComplaintManager's queue, and a
 * later connectivity broadcast sends the queued rows once a server runs again. Before each test
 * the static draft on PageViewTousu, the saved user and the queue are reset, since each outlives a
 * single activity. The fill and pick helpers need the city list FileStore saves, which openForm
 * waits for.
 */
package com.norteren.bgt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.complaint.ComplaintManager;
import com.norteren.bgt.pojo.TouSuPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.ui.WidgetSelectedCity;
import com.norteren.bgt.util.FileStore;
import com.norteren.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The complaint form (tab 4) from HomeActivity against the stand-in server: submit, validation, the
 * offline queue and its retry thread.
 */
public class TousuTest extends StubTestBase {

	/**
	 * The picker rows, companies and products named below are read from this complaint data file.
	 */
	@Override
	protected String dataFile() {
		return "src/test/resources/tousu/tousu-data.json";
	}

	@Before
	public void freshState() {
		// JUnit runs the base class's @Before first, so this sets the mounted state again after
		// the server has started.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// currentTousu is static, so without this an earlier test's draft would prefill this
		// test's form.
		PageViewTousu.currentTousu = new TouSuPOJO();
		UserInfoPOJO.clearUserInfo();
		// Empties the offline queue so the queue sizes waited on below count only this test's
		// rows.
		ComplaintManager.getInstance().clearAll();
	}

	private static View view(PageViewTousu f, int id) {
		return f.contentView.findViewById(id);
	}

	private static void type(PageViewTousu f, int id, String text) {
		((TextView) view(f, id)).setText(text);
	}

	/** The device's media scanner as far as a camera intent to a file needs it (targetSdk 17). */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Only call has a body: it turns the path given as arg into a file Uri under EXTRA_STREAM.
		 * The other overrides are empty bodies that the abstract ContentProvider requires.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Reads the latest toast's text; a toast must already have been shown.
	 */
	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** Taps the row of an open picker panel that shows the name. */
	private void pick(PageViewTousu f, int panelId, String name) {
		ViewGroup panel = (ViewGroup) view(f, panelId);
		// The panel opens after its selector is tapped, so rows are read only once it is VISIBLE.
		waitFor(() -> panel.getVisibility() == View.VISIBLE);
		for (int i = 0; i < panel.getChildCount(); i++) {
			// Each child row carries its name in an item_txt TextView, and the click goes to that
			// TextView.
			TextView row = (TextView) panel.getChildAt(i).findViewById(R.id.item_txt);
			if (name.equals(row.getText().toString())) {
				row.performClick();
				return;
			}
		}
		// Reached only when no row's text equals name.
		throw new AssertionError("no row " + name);
	}

	private PageViewTousu openForm(HomeActivity a) {
		// the area wheels are filled when the page is built, from the city list fetched at start
		waitFor(() -> FileStore.loadObject(FileStore.CITY_KEY, ArrayList.class) != null);
		// Tab index 4 is the complaint page; the cast below fails if another page is on top.
		a.selectPage(4);
		return (PageViewTousu) a.pageContainer.getCurrentPage();
	}

	/** Step 1 (title, content), then step 2 with the pickers, up to the contact. */
	private PageViewTousu fill(HomeActivity a, String contact) {
		PageViewTousu f = openForm(a);
		type(f, R.id.title, "Sour milk");
		type(f, R.id.pstext, "The milk was sour two days before its date.");
		// btn_submit ends step 1; the pickers tapped next belong to step 2.
		view(f, R.id.btn_submit).performClick();
		view(f, R.id.industry_selector).performClick();
		pick(f, R.id.industry_selector_panel, "Food");
		view(f, R.id.problem_selector).performClick();
		pick(f, R.id.problem_selector_panel, "Expired goods");
		type(f, R.id.company, "Sunny Dairy Co.");
		type(f, R.id.product, "Fresh Milk");
		// The area selector is tapped once to open the city wheels; the province and city codes
		// are set directly on WidgetSelectedCity, and a second tap closes it.
		view(f, R.id.area_selector).performClick();
		((WidgetSelectedCity) view(f, R.id.city_selector)).setSelection("110000", "110105");
		view(f, R.id.area_selector).performClick();
		type(f, R.id.contact, contact);
		return f;
	}

	private static File jpeg(String path) throws Exception {
		File file = new File(path);
		// A blank 160 by 120 RGB image written as JPEG gives the app a real picture file to read.
		ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	/** The next activity the app started that is of this class. */
	private static Intent started(Class<?> c) {
		// Drains Robolectric's queue of started intents until one targets class c, discarding the
		// others, and returns null once the queue is empty. Each call consumes what it skips, so
		// callers poll it inside waitFor.
		Intent i;
		do {
			i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		} while (i != null && (i.getComponent() == null || !c.getName().equals(i.getComponent().getClassName())));
		return i;
	}

	@Test
	public void signedInUserSubmitsFormWithPickersAndTwoPictures() throws Exception {
		HomeActivity a = startHome(null, 300);
		PageViewTousu f = openForm(a);
		ShadowActivity sa = shadowOf(a);
		view(f, R.id.tousu_add_img_album).performClick();
		ShadowActivity.IntentForResult album = sa.getNextStartedActivityForResult();
		File picked = jpeg(RuntimeEnvironment.getApplication().getCacheDir() + "/album.jpg");
		// The album pick is answered with a file Uri to a JPEG in the cache directory.
		sa.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// The provider is registered just before the camera tap; the album pick above ran without
		// it.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		view(f, R.id.tousu_add_img).performClick();
		ShadowActivity.IntentForResult camera = sa.getNextStartedActivityForResult();
		// The camera result below carries no data, so the JPEG is written first at the
		// EXTRA_OUTPUT path the app put in its request.
		jpeg(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		sa.receiveResult(camera.intent, Activity.RESULT_OK, null);
		// One album picture plus one camera picture make the draft's two.
		assertEquals(2, PageViewTousu.currentTousu.mPicList.size());

		fill(a, "010-12345678");
		// signed out, the submit opens the user page and sends nothing
		view(f, R.id.btn_submit_two).performClick();
		assertTrue(a.pageContainer.getCurrentPage() instanceof UserHomePageView);
		signIn("demo@example.com", "demo123");
		// popPage removes the user page that the signed-out submit pushed, returning to the form.
		a.pageContainer.popPage();
		settle(500);
		view(f, R.id.btn_submit_two).performClick();

		waitFor(() -> server.stored("complaints").size() == 1);
		JSONObject c = server.stored("complaints").get(0);
		assertEquals("Sour milk", c.getString("title"));
		assertEquals("The milk was sour two days before its date.", c.getString("content"));
		assertEquals("Sunny Dairy Co.", c.getString("company"));
		assertEquals("Fresh Milk", c.getString("product"));
		// The picked names go out as ids: Food as 3 and Expired goods as 301.
		assertEquals("3", c.getString("industry"));
		assertEquals("301", c.getString("problems"));
		assertEquals("110000", c.getString("province"));
		assertEquals("110105", c.getString("city"));
		assertEquals("010-12345678", c.getString("phone"));
		assertEquals(2, c.getInt("pictureCount"));

		Intent[] started = new Intent[1];
		// started drains intents, so the match is kept in a one-element array that the lambda can
		// write.
		waitFor(() -> (started[0] = started(SubmitResultActivity.class)) != null);
		Intent shown = started[0];
		assertTrue(shown.getBooleanExtra("submitStatus", false));
		// Building the result screen from the captured intent shows that a true submitStatus gives
		// the success text.
		SubmitResultActivity result = Robolectric.buildActivity(SubmitResultActivity.class, shown).setup().get();
		assertEquals(result.getString(R.string.msg_submit_ok), ((TextView) result.findViewById(R.id.text_status)).getText().toString());
		// a fresh draft keeps only the area
		assertEquals("", ((TextView) view(f, R.id.title)).getText().toString());
		// mArea holds the province and city codes joined by a newline.
		assertEquals("110000\n110105", PageViewTousu.currentTousu.mArea);
	}

	/** A failed submit is queued with an earlier run's queue; all go out once the server is back, bad rows dropped. */
	@Test
	public void withServerDownComplaintIsQueuedAndGoesOutWithTheEarlierQueueWhenServerIsBack() throws Exception {
		HomeActivity a = startHome(null, 300);
		signIn("demo@example.com", "demo123");
		// bad has only a title and a timestamp; the checks at the end show it is dropped from the
		// queue without being sent.
		TouSuPOJO bad = new TouSuPOJO();
		bad.mTitle = "no contact";
		bad.mTimestamp = 2000;
		TouSuPOJO good = new TouSuPOJO();
		good.mTitle = "queued before";
		good.mContent = "c";
		good.mCompany = "Cup Works Ltd.";
		good.mProduct = "Paper Cups";
		good.mIndustryId = "4";
		good.mContact = "87654321";
		good.mTimestamp = 1000;
		// Both rows go straight into the queue, as if left by an earlier run.
		ComplaintManager.getInstance().save(good);
		ComplaintManager.getInstance().save(bad);

		PageViewTousu f = fill(a, "12345678");
		// With the server stopped the submit fails, and the complaint joins the two saved rows,
		// making three in the queue.
		server.stop();
		view(f, R.id.btn_submit_two).performClick();
		waitFor(() -> ComplaintManager.getInstance().getList().size() == 3);
		Intent[] failed = new Intent[1];
		waitFor(() -> (failed[0] = started(SubmitResultActivity.class)) != null);
		// The default of true means a missing extra would also fail this assertFalse.
		assertFalse(failed[0].getBooleanExtra("submitStatus", true));

		// The new server has no sessions from before, hence the fresh sign-in that follows.
		server = StubServer.start(Paths.get(dataFile()));
		signIn("demo@example.com", "demo123");
		// a connection change wakes the retry thread
		waitFor(() -> {
			// The broadcast is sent again on every poll until the queue is empty.
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			return ComplaintManager.getInstance().getList().isEmpty();
		});
		List<JSONObject> sent = server.stored("complaints");
		// Of three queued rows two reach the server: the new complaint first, then good; bad never
		// arrives.
		assertEquals(2, sent.size());
		assertEquals("Sour milk", sent.get(0).getString("title"));
		assertEquals("queued before", sent.get(1).getString("title"));
		// good had no problem set, so its payload has no problems key.
		assertFalse(sent.get(1).has("problems"));
	}

	@Test
	public void emptyFieldsAndBadContactAreRefusedWithTheirMessage() throws Exception {
		HomeActivity a = startHome(null, 300);
		signIn("demo@example.com", "demo123");
		PageViewTousu f = openForm(a);
		type(f, R.id.title, "Only a title");
		view(f, R.id.btn_submit).performClick();
		// With only a title, step 1 refuses to advance with the validation toast, and
		// tousu_choose_type stays visible.
		assertEquals(a.getString(R.string.error_validate_form), toast());
		assertEquals(View.VISIBLE, view(f, R.id.tousu_choose_type).getVisibility());

		// An empty contact fails the general check, while letters in the contact get their own
		// format message.
		fill(a, "");
		view(f, R.id.btn_submit_two).performClick();
		assertEquals(a.getString(R.string.error_validate_form), toast());
		type(f, R.id.contact, "12ab34");
		view(f, R.id.btn_submit_two).performClick();
		assertEquals(a.getString(R.string.error_contact_format), toast());
		settle(500);
		// Neither refused attempt reached the server or the offline queue.
		assertTrue(server.stored("complaints").isEmpty());
		assertTrue(ComplaintManager.getInstance().getList().isEmpty());
	}

	/** A draft with an area opens the form before the city list has come: the area stays blank. */
	@Test
	public void draftAreaBeforeTheCityListOpensTheForm() {
		HomeActivity a = startHome(null, 300);
		waitFor(() -> FileStore.loadObject(FileStore.CITY_KEY, ArrayList.class) != null);
		// Deleting the saved list after it arrived brings back the state from before it came.
		FileStore.deleteObject(FileStore.CITY_KEY);
		PageViewTousu.currentTousu.mArea = "110000\n110105";
		a.selectPage(4);
		PageViewTousu f = (PageViewTousu) a.pageContainer.getCurrentPage();
		// Without the list the stored codes are not turned into names, so the area field stays
		// empty.
		assertEquals("", ((TextView) view(f, R.id.area)).getText().toString());
	}
}
