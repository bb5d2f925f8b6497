/*
 * Back pops the search result page. Tapping an unselected tab scrolls the pager smoothly, to page
 * 1 for companies or page 0 for events.
 */
package com.norteren.bgt.activity;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

	SearchResultPageView view;
	
	TabClickListener(SearchResultPageView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (v == view.backButton) {
			view.container.popPage();
		} else if (v == view.companyTab) {
			if (!view.companyTab.isSelected())
				view.viewPager.setCurrentItem(1, true);
		} else if (v == view.eventTab) {
			if (!view.eventTab.isSelected())
				view.viewPager.setCurrentItem(0, true);
		}		
	}
}
