/*
 * Runnable that marks the hot page's content view selected, calls onHide on the local page and
 * switches the toggle button icon to tableft.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.R;

final class HotPageSelectTask implements Runnable {

	final PageViewHot hotPage;

	HotPageSelectTask(PageViewHot hotPage) {
		this.hotPage = hotPage;
	}

	@Override
	public final void run() {
		this.hotPage.contentView.setSelected(true);
		this.hotPage.localPage.onHide();
		this.hotPage.toggleButton.setImageResource(R.drawable.tableft);
	}
}
