/*
 * Keeps the user page's tabs in step with its pager: each page selection calls selectTab with the
 * new position, and scroll callbacks do nothing.
 */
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
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
