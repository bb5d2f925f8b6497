/*
 * Slides the search page's header from its current top margin to 0 over 550 ms, moving the search
 * text and top bar with it through MarginSlideAnimation.
 */
package com.norteren.bgt.activity;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.norteren.bgt.anim.MarginSlideAnimation;

/** 展开动画 **/
final class SearchShowRunnable implements Runnable {

    /** Listener对象 **/
    final SearchTouchListener owner;

    /**
     * 构造方法
     **/
    SearchShowRunnable(SearchTouchListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        Animation anim;
        int marginTop = ((ViewGroup.MarginLayoutParams) owner.owner.header
                .getLayoutParams()).topMargin;
        // The first nonzero margin seen is remembered in targetMargin; later runs leave it
        // unchanged.
        if (owner.owner.targetMargin == 0 && marginTop != 0) {
            owner.owner.targetMargin = marginTop;
        }

        // 滑动动画
        if (marginTop != 0) {
            // Nothing animates when the header already sits at margin 0.
            anim = new MarginSlideAnimation(owner.owner.header, marginTop, 0);
            ((MarginSlideAnimation) anim).setSideView(owner.owner.searchText);
            ((MarginSlideAnimation) anim).setTopView(owner.owner.topBar);
            anim.setDuration(550);
            owner.owner.header.startAnimation(anim);
        }
    }
}
