/*
 * Leaves the intro when the pager settles on its last page. The owner's PageAction runs if set,
 * otherwise home is shown. Scroll and selection events are ignored.
 */
package com.norteren.bgt.activity;

final class HelloPageChangeListener
	implements android.support.v4.view.ViewPager.OnPageChangeListener
{

	HelloPageChangeListener(HelloPageView hellopageview)
	{
		owner = hellopageview;
	}

	@Override
	public final void onPageScrollStateChanged(int i)
	{
		// leave the intro once scrolling settles on the last page
		if(i == 0 && owner.viewPager.getCurrentItem() == owner.pagerAdapter.getCount() - 1)
			if(owner.listener != null)
				owner.listener.perform();
			else
				owner.container.showHome();
	}

	@Override
	public final void onPageScrolled(int i, float f, int j)
	{
	}

	@Override
	public final void onPageSelected(int i)
	{
	}

	final HelloPageView owner;
}
