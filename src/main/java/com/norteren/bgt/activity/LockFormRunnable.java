/*
 * Locks the form on a PageViewTousu. It scrolls to 150 dp, stops touch scrolling, and disables the
 * content, product, company and title fields. It does nothing once scrollView is null.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.util.AppUtils;

final class LockFormRunnable implements Runnable {

	PageViewTousu pageView;
	
	LockFormRunnable(PageViewTousu oPage){
		pageView = oPage;
	}
	
	@Override
	public void run() {
		if (null == pageView.scrollView)
			return;
		
		pageView.scrollView.smoothScrollTo(0, AppUtils.dpToPx(150.0f));
		pageView.scrollView.setCanTouch(false);
		pageView.contentTextView.setEnabled(false);
		pageView.productView.setEnabled(false);
		pageView.companyView.setEnabled(false);
		pageView.titleView.setEnabled(false);
	}
}
