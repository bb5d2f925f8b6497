/*
 * Hides the soft keyboard when a touch starts on the search result page. Returning false lets the
 * view handle the event as usual.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.norteren.bgt.util.AppUtils;

final class SearchResultTouchListener implements View.OnTouchListener {

	SearchResultPageView view;
	
	SearchResultTouchListener(SearchResultPageView view) {
		this.view = view;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AppUtils.hideSoftKeyboard((Activity) view.contentView.getContext());
		}

		return false;
	}
}
