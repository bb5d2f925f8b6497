/*
 * Shows a swipeable set of intro images: the constructor inflates the layout and creates a
 * BitmapCache, then hands this page to the image adapter and to the touch and page-change
 * listeners, which read its fields. A tap listener that creates this page passes a PageAction
 * through setListener after construction.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;

import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.BitmapCache;

class HelloPageView extends AbstractPageView {
    PageViewContainer container;
    ViewPager viewPager;
    HelloImagePagerAdapter pagerAdapter;
    BitmapCache helper;
    /**
     * Built in the field initializer, so the gesture listener exists before the constructor
     * attaches the touch listener that can feed it.
     */
    GestureDetector gestureDetector = new GestureDetector(new HelloGestureListener(this));
    PageAction listener;

    HelloPageView(Context context, PageViewContainer container) {
        this.container = container;
        contentView = View.inflate(context, R.layout.hello, null);
        viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        helper = new BitmapCache();
        pagerAdapter = new HelloImagePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnTouchListener(new HelloTouchListener(this));
        viewPager.setOnPageChangeListener(new HelloPageChangeListener(this));
    }

    /**
     * Hiding this page releases nothing; the cache and adapter stay as they are.
     */
    @Override
    public final void onHide() {
    }

    /**
     * The listener is null until this is called, so it should be set right after construction.
     */
    public final void setListener(PageAction listener) {
        this.listener = listener;
    }
}
