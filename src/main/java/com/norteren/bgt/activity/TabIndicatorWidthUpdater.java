/*
 * Sizes the detail page's tab indicator overlay to one tab's share of the pager's measured width.
 * It also stores that width in tabWidth, which the indicator slide uses.
 */
package com.norteren.bgt.activity;

import android.widget.RelativeLayout;

final class TabIndicatorWidthUpdater
	implements Runnable
{

	TabIndicatorWidthUpdater(EventDetailPageView eventdetailpageview)
	{
		owner = eventdetailpageview;
	}

	@Override
	public final void run()
	{
		if(owner.pagerAdapter.getCount() == 0)
			return;
		int i = owner.viewPager.getMeasuredWidth();
		// Integer division: a 721-pixel pager with 2 pages gives a tabWidth of 360.
		owner.tabWidth = i / owner.pagerAdapter.getCount();
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)owner.overlay.getLayoutParams();
		if(layoutparams == null)
			layoutparams = new RelativeLayout.LayoutParams(owner.tabWidth, -1);
		layoutparams.width = owner.tabWidth;
		owner.overlay.setLayoutParams(layoutparams);
	}

	final EventDetailPageView owner;
}
