/*
 * Page that queues a HotWordsLoadTask on each show, but only while floatText has no texts yet.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.WidgetFloatText;

class SearchHotView extends AbstractPageView {

	WidgetFloatText floatText;

	@Override
	public final void onHide() {
		
	}

	@Override
	public final void onShow() {
		super.onShow();
		if(!floatText.hasTexts()) {
			JKApp.instance.runTask(new HotWordsLoadTask(this));
		}
	}

}
