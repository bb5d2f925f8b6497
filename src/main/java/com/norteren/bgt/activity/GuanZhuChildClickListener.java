/*
 * Handles taps on the follow page's expandable list. A tap on a group's trailing load-more row
 * asks that group for more items. A tap on an item row opens a detail page chosen by the group
 * index: 0 for events, 1 for companies, 2 for news and 3 for BGTDongTaiPOJO items. The item's
 * position is read from the tapped view's tag rather than from the click arguments.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ExpandableListView;

import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.BGTNewsPOJO;
import com.norteren.bgt.util.Analytics;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

final class GuanZhuChildClickListener
	implements ExpandableListView.OnChildClickListener
{
	final UserInfoGuanZhuPageView page;

	GuanZhuChildClickListener(UserInfoGuanZhuPageView userinfoguanzhupageview)
	{
		page = userinfoguanzhupageview;
	}

	@Override
	public final boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l)
	{
		// A tap on the group's load-more row starts loading more items.
		if (page.loadedFlags[i] && page.adapter.getChildrenCount(i) - 1 == j)
		{
			page.loadGroup(i, true);
		}
		// Only non-negative positions read from the view's tag open a detail page. The cast of obj
		// below must then match the item type that group holds.
		Pair pair = UserInfoGuanZhuPageView.getTagPosition(view);
		int groupPosition = ((Integer)pair.first).intValue();
		int childPosition = ((Integer)pair.second).intValue();
		if (groupPosition >= 0 && childPosition >= 0)
		{
			Object obj = page.adapter.getChild(groupPosition, childPosition);
			Context context = page.contentView.getContext();
			switch (groupPosition)
			{
			case 0:
			{
				BGTEventItemPOJO event = (BGTEventItemPOJO)obj;
				Bundle bundle = new Bundle();
				// The event page receives only the topic id and the title.
				bundle.putString("topicId", event.mId);
				bundle.putString("title", event.mTitle);
				EventDetailPageView eventView = new EventDetailPageView(context, page.container, bundle);
				page.container.pushPage(eventView);
				Analytics.onEventLabel("ClickEventDetail", "user info");
				break;
			}
			case 1:
			{
				BGTCompanyPOJO company = (BGTCompanyPOJO)obj;
				Bundle bundle = new Bundle();
				// The whole company object is passed as a Serializable extra.
				bundle.putSerializable("company", company);
				page.container.pushPage(new CompanyPageView(context, page.container, bundle));
				Analytics.onEventLabel("ClickCompanyDetail", "user info");
				break;
			}
			case 2:
			{
				BGTNewsPOJO news = (BGTNewsPOJO)obj;
				// The news and exposure detail pages take a list and an index, so a one-item list
				// holding the tapped item is built and opened at position 0.
				List list = new LinkedList();
				list.add(news);
				Bundle bundle = new Bundle();
				bundle.putSerializable("listnews", (Serializable)list);
				bundle.putInt("position", 0);
				bundle.putString("title", news.mTitle);
				page.container.pushPage(new NewsDetailPageView(context, page.container, bundle));
				break;
			}
			case 3:
			{
				BGTDongTaiPOJO dongtai = (BGTDongTaiPOJO)obj;
				List list = new LinkedList();
				list.add(dongtai);
				DongtaiDetailPageView detailView = new DongtaiDetailPageView(context, page.container, list, 0);
				page.container.pushPage(detailView);
				break;
			}
			default:
				break;
			}
		}
		return true;
	}
}
