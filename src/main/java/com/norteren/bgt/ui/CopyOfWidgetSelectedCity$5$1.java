package com.norteren.bgt.ui;

import android.view.View;

/**
 * Snaps the city list to a whole row when scrolling stops. It uses the same half-height rule as
 * the province list, but the province is left unchanged.
 */
class CopyOfWidgetSelectedCity$5$1 implements Runnable {
	final CopyOfWidgetSelectedCity$5 scrollListener;

	CopyOfWidgetSelectedCity$5$1(CopyOfWidgetSelectedCity$5 scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		// 选取中间一个
		View view=scrollListener.widget.cityList.getChildAt(0);
		// Assumes a visible child. An empty list throws here.
		int height=view.getHeight();
		if(view.getTop()>-height/2) {
			scrollListener.widget.cityList.smoothScrollBy(view.getTop(), 500);
		} else {
			scrollListener.widget.cityList.smoothScrollBy(view.getTop()+height,500);
		}
		// 选择地址回调
		if (scrollListener.widget.listener != null) {
			CopyOfWidgetSelectedCity$OnCityChangedListener listener = scrollListener.widget.listener;
			scrollListener.widget.provinceAdapter.getItem(scrollListener.widget.provinceIndex);
			scrollListener.widget.cityAdapter.getItem(scrollListener.widget.cityIndex);
			listener.onCityChanged();
		}									
	}
}
