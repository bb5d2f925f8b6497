/*
 * Makes each of the four login buttons square by setting its height to its current width, so a
 * button 120 pixels wide becomes 120 high. It must run after layout, because a width read earlier
 * is 0 and would collapse the button.
 */
package com.norteren.bgt.activity;

import android.view.ViewGroup;

import com.norteren.bgt.R;

final class UserLoginImageSizer implements Runnable {
    final UserLoginPageView pageView;

    UserLoginImageSizer(UserLoginPageView view) {
        pageView = view;
    }

    @Override
    public final void run() {
        int[] ids = {R.id.sina_but, R.id.qq_but, R.id.kx_but,
                R.id.douban_but};
        for (int id : ids) {
            int width = pageView.contentView.findViewById(id).getWidth();
            ViewGroup.LayoutParams params = pageView.contentView.findViewById(id).getLayoutParams();
            params.height = width;
            pageView.contentView.findViewById(id).setLayoutParams(params);
        }
    }
}
