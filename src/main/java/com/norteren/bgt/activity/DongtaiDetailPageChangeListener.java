/*
 * Tracks which item the detail pager shows and refreshes the title and the current page view once
 * a swipe settles. onPageSelected only records the position and raises a flag.
 * onPageScrollStateChanged acts on the next idle state and lowers the flag, so an idle state with
 * no new selection changes nothing.
 */
package com.norteren.bgt.activity;

import android.support.v4.view.ViewPager;

import com.norteren.bgt.pojo.BGTDongTaiPOJO;

final class DongtaiDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final DongtaiDetailPageView pageView;
    /**
     * True from a page selection until the idle state that follows it; it makes each selection
     * trigger exactly one refresh.
     */
    private boolean pageSelected;

    DongtaiDetailPageChangeListener(DongtaiDetailPageView view) {
        pageView = view;
        pageSelected = false;
    }

    @Override
    public final void onPageSelected(int position) {
        pageView.currentPage = position;
        pageSelected = true;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // update only once the pager has settled on the new page
        if (state == ViewPager.SCROLL_STATE_IDLE && pageSelected) {
            BGTDongTaiPOJO dongtai = (BGTDongTaiPOJO) pageView.dongtaiList.get(pageView.currentPage);
            pageView.titleView.setText(dongtai.mTitle);
            pageView.pagerAdapter.getCurrentView().onShow();
            pageSelected = false;
        }
    }
}
