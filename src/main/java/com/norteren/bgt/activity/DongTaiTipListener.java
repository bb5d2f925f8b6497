/*
 * Retry handler for the dynamic-feed page's tip widget: any button press reloads with refresh,
 * whatever the flag; the left and right buttons do nothing.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetTip.OnButtonClickListener;

final class DongTaiTipListener implements OnButtonClickListener {
    final PageViewDongTai tai;

    DongTaiTipListener(final PageViewDongTai tai) {
        this.tai = tai;
    }

    @Override
    public final void onButtonClick(final int flag) {
        tai.loadData(true);
    }

    public final void onLeftButtonClick() {
        // ignore
    }

    public final void onRightButtonClick() {
        // ignore
    }
}
