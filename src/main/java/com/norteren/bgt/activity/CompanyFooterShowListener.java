/*
 * Keeps the company page's busy flag true while an attached animation plays and clears it when the
 * animation ends. Click handlers that check busy, such as the cancel and background taps, ignore
 * input for that time.
 */
package com.norteren.bgt.activity;

import android.view.animation.Animation;

final class CompanyFooterShowListener implements Animation.AnimationListener {
    final CompanyPageView pageView;

    CompanyFooterShowListener(CompanyPageView view) {
        pageView = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        pageView.busy = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        pageView.busy = false;
    }
}
