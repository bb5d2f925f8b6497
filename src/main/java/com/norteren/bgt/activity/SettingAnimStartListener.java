/*
 * Marks the settings page as animating from an animation's start until its end, the same flag
 * SettingAnimEndListener writes; the two listeners behave identically.
 */
package com.norteren.bgt.activity;

import android.view.animation.Animation;

/** 动画状态监听  **/
final class SettingAnimStartListener implements Animation.AnimationListener {

    /** 外部类对象  **/
    final PageViewSetting owner;

    /**
     * 构造方法
     **/
    SettingAnimStartListener(PageViewSetting pageViewSetting) {
        this.owner = pageViewSetting;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Repeats leave the flag as it is.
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
