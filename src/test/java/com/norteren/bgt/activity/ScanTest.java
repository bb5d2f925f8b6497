/*
 * Drives the search tab's barcode flow through HomeActivity. Each test taps a scan button and
 * answers the camera request Robolectric recorded with a SCAN_RESULT extra. It then reads the page
 * on top of the activity's page container. Lookups go to the StubServer loaded from the complaint
 * data file, so the names, firms and event counts checked here must exist in that file. Results
 * come from background work, so checks on the loaded page wait through waitFor instead of reading
 * straight after the tap.
 */
package com.norteren.bgt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Barcode scan, manual entry and the product page from HomeActivity's search tab against the
 * stand-in server (Fresh Milk 6901234567892 has two related events, Paper Cups 6900000000011 none).
 */
public class ScanTest extends StubTestBase {

	/**
	 * Uses the complaint data file instead of the base class's sample file; every code and name
	 * asserted below is looked up there.
	 */
	@Override
	protected String dataFile() {
		return "src/test/resources/tousu/tousu-data.json";
	}

	/**
	 * Tests cast this to the page type they expect, so landing on the wrong page fails with a
	 * ClassCastException.
	 */
	private static AbstractPageView page(HomeActivity a) {
		return a.pageContainer.getCurrentPage();
	}

	/** Taps the search tab's scan button and answers as the camera screen would. */
	private static void scan(HomeActivity a, View scanButton, String answer) {
		scanButton.performClick();
		// Robolectric records the startActivityForResult call instead of launching anything, so
		// the request is read back and checked to target the capture screen.
		ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
		// Delivering the result through the shadow reaches the activity's onActivityResult as a
		// real capture screen would, with the answer under SCAN_RESULT.
		shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", answer));
	}

	private static View scanButton(HomeActivity a) {
		// Selecting page 0 first makes the search tab current, so the scan button is found in its
		// content view.
		a.selectPage(0);
		return page(a).contentView.findViewById(R.id.scan);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void scanningAKnownCodeShowsTheProductAndItsEvents() {
		HomeActivity a = startHome(null, 300);
		scan(a, scanButton(a), "6901234567892");
		ScanResultPageView p = (ScanResultPageView) page(a);
		// Two events for this code are listed in the data file; waiting on the adapter count also
		// waits out the lookup.
		waitFor(() -> p.adapter.getCount() == 2);
		assertEquals("Fresh Milk", text(p.headerView, R.id.tv_name));
		assertEquals("Sunny Dairy Co.", text(p.headerView, R.id.tv_firm));
		assertEquals("6901234567892", text(p.headerView, R.id.tv_code));
		// With events listed, header stays GONE; the complaint test waits for it to become VISIBLE
		// for a code with no events.
		assertEquals(View.GONE, p.header.getVisibility());
	}

	@Test
	public void anUnknownCodeShowsNotFoundAndScanningAgainLoadsTheNewCode() {
		HomeActivity a = startHome(null, 300);
		scan(a, scanButton(a), "123");
		ScanResultPageView p = (ScanResultPageView) page(a);
		// The tip view is polled until its state is 9; only then is its message read, with the
		// scanned code filled into the no-product text.
		waitFor(() -> p.tip.getState() == 9);
		assertEquals(a.getString(R.string.no_product, "123"), text(p.tip, R.id.error_tv_msg));

		// The error button starts another scan, answered by the same helper, so the existing
		// result page must load the new code.
		scan(a, p.tip.findViewById(R.id.error_btn_one), "6901234567892");
		waitFor(() -> p.adapter.getCount() == 2);
		assertEquals("6901234567892", text(p.headerView, R.id.tv_code));
		// Further looper time and a recount check that the list still holds exactly 2 events after
		// the first lookup's page was reused.
		settle(300);
		assertEquals(2, p.adapter.getCount());
	}

	@Test
	public void aBlankManualCodeIsRefusedAndATypedOneIsLookedUp() {
		HomeActivity a = startHome(null, 300);
		// Answering with manual_scanner opens the manual entry page instead of a lookup.
		scan(a, scanButton(a), "manual_scanner");
		ScanManualPageView m = (ScanManualPageView) page(a);
		m.manualInput.setText("   ");
		m.confirmView.performClick();
		// A whitespace-only code counts as blank: a toast asks for a barcode and the manual page
		// stays on top.
		assertEquals(a.getString(R.string.prompt_input_barcode), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		assertTrue(page(a) == m);

		m.manualInput.setText("6900000000011");
		m.confirmView.performClick();
		ScanResultPageView p = (ScanResultPageView) page(a);
		// Paper Cups has no events, so the wait is on the header name instead of the adapter
		// count.
		waitFor(() -> "Paper Cups".equals(text(p.headerView, R.id.tv_name)));
	}

	@Test
	public void complainingAboutAProductOpensTheFilledForm() {
		HomeActivity a = startHome(null, 300);
		scan(a, scanButton(a), "6900000000011");
		ScanResultPageView p = (ScanResultPageView) page(a);
		waitFor(() -> p.header.getVisibility() == View.VISIBLE);
		// The action text opens the complaint form with product and company taken from the scanned
		// product.
		p.actionText.performClick();
		PageViewTousu f = (PageViewTousu) page(a);
		assertEquals("Paper Cups", text(f.contentView, R.id.product));
		assertEquals("Cup Works Ltd.", text(f.contentView, R.id.company));
	}
}
