package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetTip.OnButtonClickListener;

final class DongTaiTipListener implements OnButtonClickListener {
    final PageViewDongTai tai;

    DongTaiTipListener(final PageViewDongTai tai) {
        this.tai = tai;
    }

    @Override
    public final void onButtonClick(final int flag) {
        // Every tip button flag triggers the same reload.
        PageViewDongTai.access$1300(tai);
    }

    @Override
    public final void onLeftButtonClick() {
        // ignore
    }

    @Override
    public final void onRightButtonClick() {
        // ignore
    }
}
