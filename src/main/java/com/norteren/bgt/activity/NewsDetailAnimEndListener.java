/*
 * Listener for the news detail's input-panel animation. It holds isAnimating true while the
 * animation runs. At the end it hides the input panel, and also the overlay if the bottom bar is
 * not shown.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

final class NewsDetailAnimEndListener implements Animation.AnimationListener {
    final NewsDetailPageView view;

    NewsDetailAnimEndListener(final NewsDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        view.isAnimating = false;
        view.inputPanel.setVisibility(View.GONE);
        // The overlay stays while the bottom bar is still visible; the bottom bar's hide listener
        // removes it in the other order.
        if (!view.bottomBar.isShown()) {
            view.overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        view.isAnimating = true;
    }
}
