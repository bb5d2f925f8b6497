/*
 * Sets the header's top margin to the height of headerView. getHeight is meaningful only after
 * layout, so this must run once headerView has been laid out.
 */
package com.norteren.bgt.activity;

import android.view.ViewGroup;

final class ResultTopMarginRunnable implements Runnable {

	ScanResultPageView view;

	ResultTopMarginRunnable(ScanResultPageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		int height = view.headerView.getHeight();
		
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.header.getLayoutParams();		
		params.topMargin = height;
		view.header.setLayoutParams(params);
	}
}
