/*
 * Sets the user avatar view's height to a quarter of its width, so a view 400 pixels wide becomes
 * 100 high.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.ViewGroup;

import com.norteren.bgt.R;

final class UserInfoHeightAdjuster implements Runnable {
    final UserInfoPageView pageView;

    UserInfoHeightAdjuster(UserInfoPageView view) {
        pageView = view;
    }

    @Override
    public final void run() {
        if (pageView.contentView != null) {
            View avatarView = pageView.contentView.findViewById(R.id.user_avatar);
            int width = avatarView.getWidth();
            // A width of 0 would give a height of 0, so the runnable reposts itself every 100 ms
            // until layout assigns a width. It stops once the page's content view is gone.
            if (width == 0) {
                // not laid out yet, try again shortly
                pageView.contentView.postDelayed(this, 100);
                return;
            }
            ViewGroup.LayoutParams params = avatarView.getLayoutParams();
            params.height = width / 4;
            avatarView.setLayoutParams(params);
        }
    }
}
