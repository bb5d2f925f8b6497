/*
 * Hides the soft keyboard on every touch event, not only touch-down, and returns false so the
 * touched view still handles the event.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.norteren.bgt.util.AppUtils;

final class TousuKeyboardTouchListener implements View.OnTouchListener {

	PageViewTousu pageView;
	
	TousuKeyboardTouchListener(PageViewTousu oPage){
		pageView = oPage;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		AppUtils.hideSoftKeyboard((Activity) pageView.contentView.getContext());
		return false;
	}
	
}
