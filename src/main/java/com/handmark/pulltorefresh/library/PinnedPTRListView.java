/*
 * A pull-to-refresh container whose refreshable view is an AmazingListView pulled vertically. The
 * inner list overrides overScrollBy: it lets ListView handle the overscroll, then passes the
 * deltas, scroll offsets and touch flag to OverscrollHelper together with this container, and
 * returns the list's own result unchanged.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around an AmazingListView (a list with pinned section headers).
 */
public class PinnedPTRListView extends PullToRefreshAdapterViewBase<AmazingListView> {

	public PinnedPTRListView(Context context) {
		super(context);
	}

	public PinnedPTRListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected AmazingListView createRefreshableView(Context context, AttributeSet attrs) {
		AmazingListView lv = new AmazingListView(context, attrs) {
			@Override
			protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
					int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
				// super runs first, so the list's own overscroll and its return value stay as the
				// platform computes them.
				boolean result = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
						maxOverScrollX, maxOverScrollY, isTouchEvent);
				OverscrollHelper.overScrollBy(PinnedPTRListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
				return result;
			}
		};
		lv.setId(android.R.id.list);
		return lv;
	}
}
