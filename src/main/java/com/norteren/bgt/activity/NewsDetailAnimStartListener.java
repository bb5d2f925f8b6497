/*
 * Keeps the news detail page's isAnimating flag true only while the watched animation runs, so
 * click and pull handlers skip while it plays.
 */
package com.norteren.bgt.activity;

import android.view.animation.Animation;

final class NewsDetailAnimStartListener implements Animation.AnimationListener {
    final NewsDetailPageView view;

    NewsDetailAnimStartListener(final NewsDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        view.isAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        view.isAnimating = true;
    }
}
