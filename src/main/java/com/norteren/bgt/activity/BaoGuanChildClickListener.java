package com.norteren.bgt.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Handles taps in the exposure list. The footer row loads the next page, and only children of
 * group 0 with an index inside unusedList open a detail page.
 */
final class BaoGuanChildClickListener implements ExpandableListView.OnChildClickListener
{
	final UserInfoBaoGuanPageView pageView;

	BaoGuanChildClickListener(UserInfoBaoGuanPageView userinfoBaoguanpageview)
	{
		pageView = userinfoBaoguanpageview;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
	{
		if (view == pageView.footerView)
		{
			pageView.loadData(true);
		} else
		if (groupPosition == 0 && childPosition >= 0 && pageView.unusedList != null && childPosition < pageView.unusedList.size())
		{
			pageView.unusedList.get(childPosition);
			// The detail page gets the whole list and the tapped index, not just the one item.
			DongtaiDetailPageView detailView = new DongtaiDetailPageView(pageView.contentView.getContext(), pageView.container, pageView.unusedList, childPosition);
			pageView.container.pushPage(detailView);
		}
		return true;
	}
}
