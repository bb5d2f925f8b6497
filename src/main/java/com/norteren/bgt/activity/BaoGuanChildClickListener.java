package com.norteren.bgt.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Handles taps in the exposure list. The footer row loads the next page, and only children of
 * group 0 with an index inside dongTaiList open a detail page.
 */
final class BaoGuanChildClickListener implements ExpandableListView.OnChildClickListener
{
	final UserInfoBaoGuanPageView pageView;

	BaoGuanChildClickListener(UserInfoBaoGuanPageView userinfoBaoguanpageview)
	{
		pageView = userinfoBaoguanpageview;
	}

	@Override
	public final boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l)
	{
		if (view == pageView.footerView)
		{
			UserInfoBaoGuanPageView.onFooterClick(pageView);
		} else
		if (i == 0 && j >= 0 && pageView.dongTaiList != null && j < pageView.dongTaiList.size())
		{
			pageView.dongTaiList.get(j);
			// The detail page gets the whole list and the tapped index, not just the one item.
			DongtaiDetailPageView detailView = new DongtaiDetailPageView(pageView.rootView.getContext(), pageView.container, pageView.dongTaiList, j);
			pageView.container.pushPage(detailView);
		}
		return true;
	}
}
