package com.norteren.bgt.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class EventDetailPageChangeListener
	implements android.support.v4.view.ViewPager.OnPageChangeListener
{

	EventDetailPageChangeListener(EventDetailPageView eventdetailpageview)
	{
		owner = eventdetailpageview;
	}

	@Override
	public final void onPageScrollStateChanged(int i)
	{
	}

	@Override
	public final void onPageScrolled(int i, float f, int j)
	{
	}

	@Override
	public final void onPageSelected(int i)
	{
		// slide the tab indicator from the previous tab to the selected one
		int tab = i % owner.pagerAdapter.getCount();
		// Here currentTab still holds the previous tab index; with
		// 360-pixel tabs, going from tab 0 to tab 1 slides from 0 to 360.
		Animation animation = new TranslateAnimation(owner.currentTab * owner.tabWidth, owner.tabWidth * tab, 0.0F, 0.0F);
		animation.setDuration(350L);
		animation.setFillAfter(true);
		owner.overlay.startAnimation(animation);
		// Stores the new tab as the start position for the next slide.
		owner.currentTab = tab;
	}

	final EventDetailPageView owner;
}
