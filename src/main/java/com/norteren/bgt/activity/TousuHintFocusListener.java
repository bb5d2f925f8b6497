/*
 * Clears a text field's hint while it has focus and restores the hint from the view's tag when
 * focus leaves, so the tag must hold the hint as a String.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.widget.TextView;

final class TousuHintFocusListener implements View.OnFocusChangeListener {

	PageViewTousu pageView;
	
	TousuHintFocusListener(PageViewTousu oPage){
		pageView = oPage;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		TextView tv = (TextView) v;
		if (hasFocus)
			tv.setHint(null);
		else
			tv.setHint((String) tv.getTag());
	}
}
