package com.norteren.bgt.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same intercept handling as the province list, applied to the city list.
 */
class CopyOfWidgetSelectedCity$4 implements View.OnTouchListener {
	final CopyOfWidgetSelectedCity widget;

	CopyOfWidgetSelectedCity$4(CopyOfWidgetSelectedCity widget) {
		this.widget = widget;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// 在ListView 上拖动
			widget.cityList.requestDisallowInterceptTouchEvent(true);
		} else if(event.getAction() == MotionEvent.ACTION_UP 
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			/*
			 * The object has reported that the an ACTION_CANCEL or
			 * ACTION_UP event has occurred.
			 */
			widget.cityList.requestDisallowInterceptTouchEvent(false);
		}				
		
		// Returning false leaves scrolling to the ListView.
		return false;
	}
}
