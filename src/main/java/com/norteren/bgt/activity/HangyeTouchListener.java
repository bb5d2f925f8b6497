/*
 * Closes the industry list when the watched view is touched while that list is visible. It plays
 * the slide-out and rotate-out animations unless a load is running.
 */
package com.norteren.bgt.activity;

import android.view.MotionEvent;
import android.view.View;

final class HangyeTouchListener implements View.OnTouchListener {
    final PageViewHangye hangye;

    HangyeTouchListener(final PageViewHangye hangye) {
        this.hangye = hangye;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        if (hangye.industryList.isShown()) {
            if (!hangye.isLoading) {
                hangye.industryList.startAnimation(hangye.slideOutAnimation);
                hangye.refreshButton.startAnimation(hangye.rotateOutAnimation);
            }
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal handling.
        return false;
    }
}
