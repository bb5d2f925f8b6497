/*
 * Restores a scroll position in the industry page's list: it selects the given item, then scrolls
 * by the pixel offset with a duration of zero.
 */
package com.norteren.bgt.activity;

import android.widget.ListView;

final class HangyeScrollRunnable implements Runnable {
	HangyeScrollRunnable(PageViewHangye hangye, int position, int offset) {
		owner = hangye;
		this.offset = offset;
		this.position = position;
	}

	public final void run() {
		((ListView) this.owner.pullRefreshList.getRefreshableView()).setSelection(this.position);
		((ListView) this.owner.pullRefreshList.getRefreshableView()).smoothScrollBy(this.offset, 0);
	}
	final int position;
	final int offset;
	final PageViewHangye owner;
}
