/*
 * Clears the content view's selected state, shows the local page and sets the toggle button to the
 * hot icon.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.R;

final class HotRefreshRunnable implements Runnable {
	HotRefreshRunnable(PageViewHot hot) {
		owner = hot;
	}

	public final void run() {
		owner.contentView.setSelected(false);
		owner.localPage.onShow();
		owner.toggleButton.setImageResource(R.drawable.btn_hot);
	}
	final PageViewHot owner;
}
