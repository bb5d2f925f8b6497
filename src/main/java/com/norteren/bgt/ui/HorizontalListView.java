/*
 * Shows an adapter's rows side by side and scrolls them sideways by a pixel offset. Every data
 * change rebuilds all child views from the adapter. onMeasure measures each child at its own
 * width, and onLayout places the children left to right shifted by scrollX, recording in
 * maxScrollX how far the row reaches past the view's width. All touches go through a
 * GestureDetector: its scroll callback clamps scrollX and asks for a new layout, and its tap
 * callback finds the child under the finger.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out from left to right that scrolls sideways; a tap reports the item to the
 * OnItemClickListener. Its lists are short (a few pictures), so every row is built at once.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * Pixel offset kept between 0 and maxScrollX; maxScrollX comes from the last onLayout.
	 */
	private int scrollX;
	private int maxScrollX;
	private final GestureDetector detector;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event makes detector.onTouchEvent return true, so
				// dispatchTouchEvent returns true and this view keeps receiving the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx is positive when the finger moves left. With maxScrollX 300 and scrollX 280,
				// dx 50 gives 330, clamped to 300; dx -400 gives 0.
				scrollX = Math.max(0, Math.min(maxScrollX, scrollX + (int) dx));
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						// The child index is the adapter position, because rebuild adds one child
						// per position in order with no recycling; the child bounds already
						// include the scroll shift.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	private void rebuild() {
		// Old views are all dropped and getView gets a null convertView, so each row view is newly
		// made.
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null)
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				addViewInLayout(child, -1, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		// A new adapter starts at the left edge.
		scrollX = 0;
		rebuild();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		// Children without a fixed height get at most this view's height, or no bound when the
		// height is unspecified.
		int childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
		int tallest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			int cw = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(cw, lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : childHeight);
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		// A non-exact height takes the tallest child; children 80 and 120 high give 120.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
			setMeasuredDimension(getMeasuredWidth(), tallest);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left - scrollX, 0, left - scrollX + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		// Example: children 100, 150 and 200 wide total 450; in a 320-wide view maxScrollX is 130,
		// and a row narrower than the view gives 0.
		maxScrollX = Math.max(0, left - (r - l));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The non-short-circuit | makes both the detector and the children see every event.
		return detector.onTouchEvent(ev) | super.dispatchTouchEvent(ev);
	}
}
