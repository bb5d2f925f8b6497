package com.norteren.bgt.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps parent containers from taking the vertical drag while the province list scrolls, and
 * releases them again on up or cancel.
 */
class CopyOfWidgetSelectedCity$2 implements View.OnTouchListener {
	final CopyOfWidgetSelectedCity widget;

	CopyOfWidgetSelectedCity$2(CopyOfWidgetSelectedCity widget) {
		this.widget = widget;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// 在ListView 上拖动
			widget.provinceList.requestDisallowInterceptTouchEvent(true);
		} else if(event.getAction() == MotionEvent.ACTION_UP 
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			/*
			 * The object has reported that the an ACTION_CANCEL or
			 * ACTION_UP event has occurred.
			 */
			widget.provinceList.requestDisallowInterceptTouchEvent(false);
		}				
		
		// Returning false lets the ListView still get the event and scroll.
		return false;
	}
}
