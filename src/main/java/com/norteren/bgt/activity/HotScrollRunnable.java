/*
 * Restores a scroll position in the hot list: it selects the given item, then scrolls by the pixel
 * offset with a duration of zero.
 */
package com.norteren.bgt.activity;

import android.widget.ListView;

final class HotScrollRunnable implements Runnable {
	HotScrollRunnable(PageViewHot hot, int position, int offset) {
		owner = hot;
		this.offset = offset;
		this.position = position;
	}

	public final void run() {
		((ListView) this.owner.refreshList.getRefreshableView()).setSelection(this.position);
		((ListView) this.owner.refreshList.getRefreshableView()).smoothScrollBy(this.offset, 0);
	}
	final int position;
	final int offset;
	final PageViewHot owner;
}
