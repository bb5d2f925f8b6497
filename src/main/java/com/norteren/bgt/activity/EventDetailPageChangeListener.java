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
		int j = i % owner.pagerAdapter.getCount();
		// Here tabCount holds the previous tab index and tabIndex the tab width in pixels; with
		// 360-pixel tabs, going from tab 0 to tab 1 slides from 0 to 360.
		Object obj = new TranslateAnimation(owner.tabCount * owner.tabIndex, owner.tabIndex * j, 0.0F, 0.0F);
		((Animation) (obj)).setDuration(350L);
		((Animation) (obj)).setFillAfter(true);
		owner.overlay.startAnimation(((Animation) (obj)));
		// Stores the new tab as the start position for the next slide.
		owner.tabCount = j;
	}

	final EventDetailPageView owner;
}
