/*
 * Draws an AmazingAdapter's current section header as a pinned view over the list's top edge. The
 * list keeps its own scroll listener installed and forwards every event to an outside listener and
 * to the adapter. The adapter's onScroll calls back configureHeaderView with the first visible
 * position, which asks the adapter for the header state and places the header view. onMeasure and
 * onLayout size and place the header, and dispatchDraw paints it after the rows so it sits on top
 * of them.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView of an AmazingAdapter that draws the current section's header pinned over its top.
 */
public class AmazingListView extends ListView {
	private View headerView;
	private boolean headerVisible;
	private int headerWidth;
	private int headerHeight;
	private AmazingAdapter adapter;
	/**
	 * Holds the listener given to setOnScrollListener, because the view's own listener slot is
	 * always taken by scrollListener.
	 */
	private OnScrollListener outerListener;

	// Scroll events go to the listener set from outside (pull-to-refresh) and to the adapter.
	private final OnScrollListener scrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (outerListener != null)
				outerListener.onScrollStateChanged(view, scrollState);
			if (adapter != null)
				adapter.onScrollStateChanged(view, scrollState);
		}

		@Override
		public void onScroll(AbsListView view, int first, int visible, int total) {
			if (outerListener != null)
				outerListener.onScroll(view, first, visible, total);
			if (adapter != null)
				adapter.onScroll(view, first, visible, total);
		}
	};

	public AmazingListView(Context context) {
		this(context, null);
	}

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Called on super so that outerListener is not set to scrollListener itself, which would
		// make scrollListener forward each event to itself without end.
		super.setOnScrollListener(scrollListener);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		outerListener = l;
		// Installing scrollListener again after storing the outside one keeps the adapter's header
		// updates running whatever a caller sets.
		super.setOnScrollListener(scrollListener);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		if (headerView != null)
			setFadingEdgeLength(0);
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// configureHeaderView needs the adapter's section and pinned-header methods, so any other
		// adapter, null included, is refused with an exception.
		if (!(adapter instanceof AmazingAdapter))
			throw new IllegalArgumentException(AmazingListView.class.getSimpleName() + " needs an AmazingAdapter");
		this.adapter = (AmazingAdapter) adapter;
		super.setAdapter(adapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// The header is not laid out as a row, so it is measured here with the list's own
			// specs and its size is kept for the layout calls in configureHeaderView.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/** position is a list position; header views of the list come before the adapter's rows. */
	public void configureHeaderView(int position) {
		if (headerView == null || adapter == null)
			return;
		// With one list header view, list position 3 becomes adapter position 2; while a list
		// header is the top row the result is negative, and the adapter reports GONE.
		position -= getHeaderViewsCount();
		switch (adapter.getPinnedHeaderState(position)) {
		case AmazingAdapter.PINNED_HEADER_GONE:
			headerVisible = false;
			break;
		case AmazingAdapter.PINNED_HEADER_VISIBLE:
			adapter.configurePinnedHeader(headerView, position, 255);
			if (headerView.getTop() != 0)
				headerView.layout(0, 0, headerWidth, headerHeight);
			headerVisible = true;
			break;
		case AmazingAdapter.PINNED_HEADER_PUSHED_UP:
			View first = getChildAt(0);
			// With no child on screen, headerVisible keeps whatever it was before.
			if (first != null) {
				int bottom = first.getBottom();
				int height = headerView.getHeight();
				// Example: a header 40 high over a first row whose bottom is at 25 gives y = -15
				// and alpha = 255 * 25 / 40 = 159, so the header slides up by 15 and fades; once
				// bottom reaches 40 it sits at 0 fully opaque.
				int y = bottom < height ? bottom - height : 0;
				int alpha = bottom < height ? 255 * (height + y) / height : 255;
				adapter.configurePinnedHeader(headerView, position, alpha);
				if (headerView.getTop() != y)
					headerView.layout(0, y, headerWidth, headerHeight + y);
				headerVisible = true;
			}
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the rows so the header covers the top row.
		if (headerVisible)
			drawChild(canvas, headerView, getDrawingTime());
	}
}
