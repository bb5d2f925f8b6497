package com.norteren.bgt.activity;

import android.support.v4.view.ViewPager;

final class UserInfoPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserInfoPageView pageView;

    UserInfoPageChangeListener(UserInfoPageView view) {
        pageView = view;
    }

    @Override
    public final void onPageSelected(int position) {
        pageView.selectTab(position);
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }
}
