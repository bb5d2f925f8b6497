package com.handmark.pulltorefresh.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * Adapter of an AmazingListView (after yukuku's amazing-listview): rows grouped in sections, the
 * first row of a section shows the section header, and the list keeps the current section's header
 * pinned at its top.
 */
public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {
	/**
	 * The states getPinnedHeaderState returns and AmazingListView.configureHeaderView acts on.
	 */
	public static final int PINNED_HEADER_GONE = 0;
	public static final int PINNED_HEADER_VISIBLE = 1;
	public static final int PINNED_HEADER_PUSHED_UP = 2;

	/** Binds the section header part of a row; displaySectionHeader is true on a section's first row. */
	protected abstract void bindSectionHeader(View row, int position, boolean displaySectionHeader);

	public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

	public abstract void configurePinnedHeader(View header, int position, int alpha);

	public boolean hasData() {
		return getCount() > 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = getAmazingView(position, convertView, parent);
		// A row is its section's first when it equals that section's first position, e.g. row 5 in
		// a section starting at 5.
		bindSectionHeader(row, position, getPositionForSection(getSectionForPosition(position)) == position);
		return row;
	}

	/** The pinned header is pushed up while the top row is the last one of its section. */
	public int getPinnedHeaderState(int position) {
		// The position is negative when the top item is a list header view, because the list
		// subtracts the header count.
		if (position < 0 || getCount() == 0)
			return PINNED_HEADER_GONE;
		// -1 means no following section, so the header is never pushed up. E.g. next section
		// starts at 8: row 7 pushes it up.
		int next = getPositionForSection(getSectionForPosition(position) + 1);
		if (next != -1 && position == next - 1)
			return PINNED_HEADER_PUSHED_UP;
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only an AmazingListView has a pinned header to move.
		if (view instanceof AmazingListView)
			((AmazingListView) view).configureHeaderView(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
