/*
 * Finishes hiding the detail page's input bar. busy holds during the animation; at the end it is
 * cleared, the bar is removed from layout, and the shared input background goes too unless the
 * footer bar still shows.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

final class DongtaiDetailHeaderHideListener implements Animation.AnimationListener {
    final DongtaiDetailPageView pageView;

    DongtaiDetailHeaderHideListener(DongtaiDetailPageView view) {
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
        pageView.inputBar.setVisibility(View.GONE);
        if (!pageView.footerBar.isShown()) {
            pageView.inputBackground.setVisibility(View.GONE);
        }
    }
}
