/*
 * Covers PageViewContainer and WidgetTip. Logging pages record each hook into one shared list, so
 * the final assertion checks the order of shows, hides and drops across all pages during push,
 * Back and switch. The tip test walks through numbered states, checking which parts are visible
 * and which state the button reports.
 */
package com.norteren.bgt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norteren.bgt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the shell rests on: the page stack's hooks and Back, and the tip's states. */
@RunWith(RobolectricTestRunner.class)
public class PageStackTipTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Shared by all pages, so a single list holds the hook calls in the order they happened.
	 */
	private final List<String> log = new ArrayList<>();

	private class Page extends AbstractPageView {
		final String name;
		boolean keepsBack;

		Page(String name) {
			this.name = name;
			// The container is expected to attach this view when the page is on top.
			contentView = new View(context);
		}

		@Override
		public void onShow() {
			log.add(name + " shown");
		}

		@Override
		public void onHide() {
			log.add(name + " hidden");
		}

		@Override
		public void onDestroy() {
			log.add(name + " dropped");
		}

		@Override
		public boolean onBackPressed() {
			// Lets the test choose whether the page takes Back itself.
			return keepsBack;
		}
	}

	@Test
	public void pushPopSwitchAndBack() {
		PageViewContainer stack = new PageViewContainer(context);
		Page root = new Page("root"), detail = new Page("detail"), tab = new Page("tab");
		stack.setRootPage(root);
		stack.pushPage(detail);
		assertEquals(2, stack.getDepth());
		assertSame(detail.contentView, stack.getChildAt(0));
		// The depth is two, yet only the top page's view is attached.
		assertEquals(1, stack.getChildCount());
		assertTrue(stack.handleBack());
		assertSame(root, stack.getCurrentPage());
		// With root on its own and not keeping Back, the container returns false and leaves Back
		// to its caller.
		assertFalse(stack.handleBack());
		root.keepsBack = true;
		// Root takes Back, so the container reports it handled and pops nothing; the log gains no
		// entry.
		assertTrue(stack.handleBack());
		assertEquals(1, stack.getDepth());
		stack.pushPage(detail);
		// switchPage is expected to drop every stacked page, top first, then show the new one as
		// the only page.
		stack.switchPage(tab);
		assertEquals(1, stack.getDepth());
		assertSame(tab, stack.getCurrentPage());
		// The second push hides root again, but switching drops root without another hide, since
		// it is already hidden.
		assertEquals(Arrays.asList("root shown", "root hidden", "detail shown", "detail hidden", "detail dropped",
				"root shown", "root hidden", "detail shown", "detail hidden", "detail dropped", "root dropped",
				"tab shown"), log);
	}

	@Test
	public void tipStatesAndButton() {
		WidgetTip tip = new WidgetTip(context);
		// A one-element array so that the lambda can write to it.
		int[] reported = { 0 };
		tip.setOnButtonClickListener(state -> reported[0] = state);
		View button = tip.findViewById(R.id.error_btn_one);
		tip.show(1);
		button.performClick();
		assertEquals(1, reported[0]);
		tip.showMessage(4, "nothing for milk");
		assertEquals("nothing for milk", ((TextView) tip.findViewById(R.id.error_tv_msg)).getText().toString());
		button.performClick();
		// After showMessage(4, ...) the button is expected to report 2, not 4.
		assertEquals(2, reported[0]);
		tip.show(7);
		// State 7 hides the button.
		assertEquals(View.GONE, button.getVisibility());
		tip.show(8);
		assertEquals(View.VISIBLE, tip.findViewById(R.id.container_loading).getVisibility());
		tip.setState(6);
		assertEquals(View.GONE, tip.findViewById(R.id.container_error).getVisibility());
		// With no state given, the tip is expected to show the no-connection text.
		tip.show();
		assertEquals(context.getString(R.string.no_connection), ((TextView) tip.findViewById(R.id.error_tv_msg)).getText().toString());
		tip.reset();
		// reset hides the whole tip.
		assertEquals(View.GONE, tip.getVisibility());
	}
}
