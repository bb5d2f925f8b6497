/*
 * Finishes hiding the detail page's footer bar. The page stays busy while the animation runs; at
 * the end the footer is removed from layout and busy is cleared.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

final class DongtaiDetailCommentHideListener implements Animation.AnimationListener {
    final DongtaiDetailPageView pageView;

    DongtaiDetailCommentHideListener(DongtaiDetailPageView view) {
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
        pageView.footerBar.setVisibility(View.GONE);
        pageView.busy = false;
        // The input background is shared with the input bar, so it is hidden only when that bar is
        // not also on screen.
        if (!pageView.inputBar.isShown()) {
            pageView.inputBackground.setVisibility(View.GONE);
        }
    }
}
