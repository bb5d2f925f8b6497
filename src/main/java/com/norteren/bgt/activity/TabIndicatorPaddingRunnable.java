/*
 * Pads the tab slider so it spans half the tab layout, once both have been measured.
 */
package com.norteren.bgt.activity;

/**
 * 	设置在 TabLayout layout之后 让搜索结果Layout 页底下的btnTab 的padding参数。　　
 */

 final class TabIndicatorPaddingRunnable implements Runnable {

	SearchResultPageView view;
	
	TabIndicatorPaddingRunnable(SearchResultPageView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		
		// With a 720 px layout and a 100 px slider, padding is 130 per side, so the slider spans
		// 360 px.
		int padding = view.tabLayout.getMeasuredWidth() / 4 - view.slider.getMeasuredWidth() / 2;
		view.slider.setPadding(padding, 0, padding, 0);
		
	}
	
}
