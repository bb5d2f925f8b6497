/*
 * Supplies the two pages of a SearchResultPageView's ViewPager. Position 0 holds the event results
 * and position 1 the company results.
 */
package com.norteren.bgt.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/*
 * 实例化  sloPage view 内的viewPage
 */

final class SearchResultPagerAdapter extends PagerAdapter {

	SearchResultPageView view;
	
	SearchResultPagerAdapter(SearchResultPageView view){
		this.view = view;
	}
	
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's content view is itself the page key, so an identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page object is created on first use and kept on the SearchResultPageView for reuse.
		// Adding its view and calling onShow pairs with removeView and onHide in destroyItem.
		if (position == 0) {
			if (view.eventView == null)
				view.eventView = view.new SearchResultEventView();
			container.addView(view.eventView.getContentView());
			view.eventView.onShow();
			return view.eventView.getContentView();
		} else if (position == 1) {
			if (view.companyView == null)
				view.companyView = view.new SearchResultCompanyView();
			container.addView(view.companyView.getContentView());
			view.companyView.onShow();
			return view.companyView.getContentView();
		}
		
		return null;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (position == 0) {
			container.removeView(view.eventView.getContentView());
			view.eventView.onHide();
		} else if (position == 1) {
			container.removeView(view.companyView.getContentView());
			view.companyView.onHide();
		}
	}

}
