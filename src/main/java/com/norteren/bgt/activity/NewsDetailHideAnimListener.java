/*
 * Listener for the news detail bottom bar's hide animation. It holds isAnimating while the
 * animation runs. At the end it hides the bar, and also the overlay if the input panel is not
 * shown.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

final class NewsDetailHideAnimListener implements Animation.AnimationListener {
    final NewsDetailPageView view;

    NewsDetailHideAnimListener(final NewsDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        view.bottomBar.setVisibility(View.GONE);
        view.isAnimating = false;
        // The overlay stays while the input panel is still visible; the input panel's end listener
        // hides it in the other order.
        if (!view.inputPanel.isShown()) {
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
