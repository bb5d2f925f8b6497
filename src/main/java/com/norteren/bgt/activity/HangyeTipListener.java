/*
 * Retry handler for the industry page's tip widget: it reloads only when an industry has been
 * selected, and ignores the left and right buttons.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetTip.OnButtonClickListener;

final class HangyeTipListener implements OnButtonClickListener {
    final PageViewHangye hangye;

    HangyeTipListener(final PageViewHangye hangye) {
        this.hangye = hangye;
    }

    @Override
    public final void onButtonClick(final int flag) {
        // Without a selected industry there is nothing to reload, so the press does nothing.
        if (hangye.selectedIndustry != null) {
            hangye.loadData(true, false);
        }
    }

    public final void onLeftButtonClick() {
        // ignore
    }

    public final void onRightButtonClick() {
        // ignore
    }
}
