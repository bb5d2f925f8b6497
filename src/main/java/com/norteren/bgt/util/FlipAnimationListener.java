/*
 * Runs the second half of a flip started by Rotate3dAnimation.startFlip. When the first rotation
 * ends, it swaps which of two views is visible. It then plays a rotation from -90 back to 0
 * degrees on the container, so the newly shown view turns into place.
 */
package com.norteren.bgt.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

final class FlipAnimationListener implements Animation.AnimationListener, Runnable {

    private View showView;
    private View hideView;
    private View container;

    public FlipAnimationListener(final View container, final View showView, final View hideView) {
        this.showView = showView;
        this.hideView = hideView;
        this.container = container;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        container.post(this); // 在视图线程中切换可见性并执行后半段动画
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void run() {
        // The pivot is read when run executes, so it uses the container's size at the moment of
        // the swap.
        final float centerX = container.getWidth() / 2.0F;
        final float centerY = container.getHeight() / 2.0F;

        // Which view gets shown depends on showView's current state, so consecutive flips
        // alternate the two views.
        if (showView.getVisibility() != View.VISIBLE) {
            showView.setVisibility(View.VISIBLE);
            hideView.setVisibility(View.GONE);
        } else {
            showView.setVisibility(View.GONE);
            hideView.setVisibility(View.VISIBLE);
        }
        final Rotate3dAnimation rotation = new Rotate3dAnimation(centerX, centerY);

        rotation.setDuration(500); // 动画的执行时间
        rotation.setFillAfter(false); // 动画执行后是否停留在最后一个画面
        rotation.setInterpolator(new DecelerateInterpolator()); // 设置减速器
        container.startAnimation(rotation);
    }

}
