/*
 * Pages through three fixed user-info views taken from page.pages. It adds each content view to
 * the pager container when its page is instantiated and removes it when that page is destroyed.
 */
package com.norteren.bgt.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class UserInfoPagerAdapter extends PagerAdapter
{
	final UserInfoPageView page;

	UserInfoPagerAdapter(UserInfoPageView userinfopageview)
	{
		page = userinfopageview;
	}

	@Override
	public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
	{
		viewgroup.removeView(page.pages[i].getContentView());
	}

	@Override
	public final int getCount()
	{
		return 3;
	}

	@Override
	public final Object instantiateItem(ViewGroup viewgroup, int i)
	{
		View view = page.pages[i].getContentView();
		viewgroup.addView(view);
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj)
	{
		// Each item is the content view itself, so an identity comparison matches a view with its
		// item.
		return view == obj;
	}
}
