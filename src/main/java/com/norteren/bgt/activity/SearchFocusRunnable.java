/*
 * Runnable that gives the search header focus. While the header still has a positive top margin,
 * it also shifts the search text right by its own width, using a negative right margin.
 */
package com.norteren.bgt.activity;

import android.view.ViewGroup;

final class SearchFocusRunnable implements Runnable {
	
	final PageViewSearch searchPage;
	
	SearchFocusRunnable(PageViewSearch searchPage) {
		this.searchPage = searchPage;
	}

	@Override
	public final void run() {
		this.searchPage.header.requestFocus();
		
		ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) this.searchPage.header.
				getLayoutParams();
		if (lps.topMargin > 0) {
			int w = this.searchPage.searchText.getWidth();
			ViewGroup.MarginLayoutParams iblp = (ViewGroup.MarginLayoutParams) this.searchPage.searchText
					.getLayoutParams();
			iblp.rightMargin = -w;
			this.searchPage.searchText.setLayoutParams(iblp);
		}
	}
}
