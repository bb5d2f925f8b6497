/*
 * Exercises the CascadeView waterfall grid through real layout and touch dispatch under
 * Robolectric. show() builds a grid of plain views whose minimum heights come from an array,
 * places it in a 300 x 300 frame and runs the main looper so layout completes. drag() and touch()
 * feed raw MotionEvents, shown() reads back which adapter positions overlap the visible window,
 * and item clicks collect in clicks.
 */
package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The waterfall grid in use: 300 x 300 px, two columns, items of given heights. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CascadeViewTest {
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final List<Integer> clicks = new ArrayList<>();

	// heights[p], the last one for every later item
	CascadeView show(int count, int leftMargin, View header, final int... heights) {
		CascadeView grid = new CascadeView(activity);
		if (header != null)
			grid.addHeaderView(header);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return count;
			}

			public Object getItem(int p) {
				return p;
			}

			public long getItemId(int p) {
				return p;
			}

			public View getView(int p, View convertView, ViewGroup parent) {
				View v = convertView != null ? convertView : new View(activity);
				// Positions past the end of heights reuse the last entry, so show(10, 0, null,
				// 400, 100) makes item 0 400 px tall and items 1 to 9 100 px.
				v.setMinimumHeight(heights[Math.min(p, heights.length - 1)]);
				return v;
			}
		});
		grid.setOnItemClickListener((parent, view, position, id) -> clicks.add(position));
		FrameLayout root = new FrameLayout(activity);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(300, 300);
		lp.leftMargin = leftMargin;
		root.addView(grid, lp);
		activity.setContentView(root);
		idle(0);
		return grid;
	}

	static void idle(int millis) {
		// Advances the paused main looper's clock by millis and runs whatever is due, so posted
		// layout and delayed tasks happen in test time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	// a finger drag from y to y - dy in small moves
	static void drag(View v, int dy) {
		touch(v, MotionEvent.ACTION_DOWN, 50, 150);
		for (int i = 1; i <= 20; i++) {
			idle(10);
			// Each of the 20 moves goes dy / 20 further up, for example 3 px steps for dy 60; the
			// 300 ms wait before the up leaves the finger still before release.
			touch(v, MotionEvent.ACTION_MOVE, 50, 150 - dy * i / 20f);
		}
		idle(300);
		touch(v, MotionEvent.ACTION_UP, 50, 150 - dy);
		idle(0);
	}

	// adapter positions of the attached items that show in the window
	static TreeSet<Integer> shown(CascadeView grid) {
		TreeSet<Integer> s = new TreeSet<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View c = grid.getChildAt(i);
			if (c.getBottom() > grid.getScrollY() && c.getTop() < grid.getScrollY() + grid.getHeight())
				s.add(((CascadeView.LayoutParams) c.getLayoutParams()).position);
		}
		return s;
	}

	@Test
	public void aColumnWithOneItemOnScreenScrollsDown() {
		CascadeView grid = show(10, 0, null, 400, 100);
		drag(grid, 60);
		assertEquals(60, grid.getScrollY());
		// Item 0 is taller than the 300 px window, yet the drag must move by exactly 60 px and
		// bring position 4 into view.
		assertTrue(shown(grid).contains(4));
	}

	@Test
	public void clicksWorkAgainOnceTheGridRegainsFocus() {
		CascadeView grid = show(10, 0, null, 100);
		View other = new View(activity);
		((ViewGroup) grid.getParent()).addView(other, 10, 10);
		grid.setFocusableInTouchMode(true);
		other.setFocusableInTouchMode(true);
		grid.requestFocus();
		other.requestFocus();
		grid.requestFocus();
		// x 200 lies in the right half and y 150 in the second 100 px row; after focus left the
		// grid and came back, the test expects this tap to click position 3.
		touch(grid, MotionEvent.ACTION_DOWN, 200, 150);
		touch(grid, MotionEvent.ACTION_UP, 200, 150);
		idle(400);
		assertEquals(List.of(3), clicks);
	}

	@Test
	public void theHeaderSitsInTheGridWhereverTheGridIs() {
		View header = new View(activity);
		header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
		show(10, 20, header, 100);
		// The grid sits 20 px from the frame's left edge, yet the header's bounds, relative to the
		// grid, must run from 0 across the full 300 px.
		assertEquals(0, header.getLeft());
		assertEquals(300, header.getRight());
	}

	@Test
	public void aNewColumnCountLaysTheItemsOutAgain() {
		CascadeView grid = show(20, 0, null, 120);
		grid.setColumnCount(3);
		idle(0);
		drag(grid, 40);
		assertEquals(40, grid.getScrollY());
		// Equal counts mean every attached child lies in the window after the relayout, and three
		// distinct left edges show three columns.
		assertEquals(grid.getChildCount(), shown(grid).size());
		TreeSet<Integer> lefts = new TreeSet<>();
		for (int i = 0; i < grid.getChildCount(); i++)
			lefts.add(grid.getChildAt(i).getLeft());
		assertEquals(3, lefts.size());
	}
}
