/*
 * Tip buttons 1, 6 and 3 reload hot topics from the start with toasts allowed; other buttons and
 * the shown or dismissed callbacks do nothing.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetTip;

final class HotTipButtonListener implements WidgetTip.OnButtonClickListener {
	HotTipButtonListener(PageViewHot hot) {
		owner = hot;
	}

	@Override
	public void onButtonClick(int buttonId) {
		if (buttonId == 1
				|| buttonId == 6
				|| buttonId == 3) {
			owner.suppressToast = false;
			owner.loadTopics(true);
		}
	}

	public void onTipShown() {
	}

	public void onTipDismissed() {
	}
	final PageViewHot owner;
}
