/*
 * Sets the settings page's animating flag to true when an animation starts and back to false when
 * it ends; repeats change nothing.
 */
package com.norteren.bgt.activity;

import android.view.animation.Animation;

final class SettingAnimEndListener implements Animation.AnimationListener {

    /** 外部类对象 **/
    final PageViewSetting owner;

    /**
     * 构造方法
     **/
    SettingAnimEndListener(PageViewSetting pageViewSetting) {
        this.owner = pageViewSetting;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // SettingAnimStartListener writes the same flag in the same way.
        owner.animating = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.animating = false;
    }
}
