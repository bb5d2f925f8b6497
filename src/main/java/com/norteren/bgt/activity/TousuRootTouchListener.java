/*
 * Hides the soft keyboard on any touch of the view it is attached to and returns false, so the
 * touch still reaches normal handling.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.norteren.bgt.util.AppUtils;

final class TousuRootTouchListener implements View.OnTouchListener {

	PageViewTousu pageView;
	
	TousuRootTouchListener(PageViewTousu oPage){
		pageView = oPage;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		AppUtils.hideSoftKeyboard((Activity) pageView.contentView.getContext());
		return false;
	}
}
