/*
 * Keeps the tab selection and the sliding indicator in step with the search result pager. Only
 * onPageSelected acts. It marks the matching tab selected and moves the slider by one of its own
 * widths over 250 ms: from 1.0 back to 0.0 for page 0, and from 0.0 to 1.0 for page 1.
 */
package com.norteren.bgt.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/*
 * 给 btnTab layout 页底下的btnTab 设置平移动画
 */

 final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	SearchResultPageView view;
	
	TabPageChangeListener(SearchResultPageView view) {
		this.view = view;
	}
	@Override
	public void onPageScrollStateChanged(int state) { }

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) { }

	@Override
	public void onPageSelected(int index) {
		if (index == 0) {
			view.eventTab.setSelected(true);
			view.companyTab.setSelected(false);
			TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
					   Animation.RELATIVE_TO_SELF, 0.0f,
					   Animation.RELATIVE_TO_SELF, 0.0f,
					   Animation.RELATIVE_TO_SELF, 0.0f);
			anim.setDuration(250L);
			// setFillAfter keeps the slider at the animation's end position, because a
			// TranslateAnimation does not move the view itself.
			anim.setFillAfter(true);
			view.slider.startAnimation(anim);
		} else {
			view.eventTab.setSelected(false);
			view.companyTab.setSelected(true);
			TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					   Animation.RELATIVE_TO_SELF, 1.0f,
					   Animation.RELATIVE_TO_SELF, 0.0f,
					   Animation.RELATIVE_TO_SELF, 0.0f);
			anim.setDuration(250L);
			anim.setFillAfter(true);
			view.slider.startAnimation(anim);
		}		
	}
}
