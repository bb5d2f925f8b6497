/*
 * Marks the company page busy while the animation it listens to is running. The flag is set to
 * true when the animation starts and back to false when it ends, and repeats change nothing.
 */
package com.norteren.bgt.activity;

import android.view.animation.Animation;

final class CompanyInputShowListener implements Animation.AnimationListener {
    final CompanyPageView view;

    CompanyInputShowListener(final CompanyPageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        view.busy = false;
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        view.busy = true;
    }
}
