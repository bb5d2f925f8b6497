/*
 * Runnable that slides the search header to targetMargin with a 550 ms margin animation that also
 * moves the search text and top bar. When targetMargin is 0 or already reached, it instead asks
 * the activity to show its menu, and only if the container's depth is not 0.
 */
package com.norteren.bgt.activity;

import android.view.ViewGroup;

import com.norteren.bgt.anim.MarginSlideAnimation;

final class SearchHeaderAnimRunnable implements Runnable {
	
	final PageViewSearch searchPage;
	
	SearchHeaderAnimRunnable(PageViewSearch searchPage) {
		this.searchPage = searchPage;
	}

	@Override
	public final void run() {
		ViewGroup.MarginLayoutParams headerlp = (ViewGroup.MarginLayoutParams) this.searchPage.header
				.getLayoutParams();
		int topMargin = headerlp.topMargin;
		if (this.searchPage.targetMargin == 0 || topMargin == this.searchPage
				.targetMargin) {
			if (this.searchPage.container.getDepth() != 0) {
				((HomeActivity) this.searchPage.context).showMenu();
			}
		} else {
			MarginSlideAnimation anim = new MarginSlideAnimation(
					this.searchPage.header, topMargin, this.searchPage.targetMargin);
			anim.setSideView(this.searchPage.searchText);
			anim.setTopView(this.searchPage.topBar);
			anim.setDuration(550);
			this.searchPage.header.startAnimation(anim);
		}
	}
}
