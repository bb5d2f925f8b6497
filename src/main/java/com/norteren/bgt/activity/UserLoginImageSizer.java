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
        int[] ids = {R.id.login_mobile_rr_button, R.id.login_weibo_rr_button, R.id.login_qq_button,
                R.id.login_anonymous_button};
        for (int id : ids) {
            int width = pageView.contentView.findViewById(id).getWidth();
            ViewGroup.LayoutParams params = pageView.contentView.findViewById(id).getLayoutParams();
            params.height = width;
            pageView.contentView.findViewById(id).setLayoutParams(params);
        }
    }
}
