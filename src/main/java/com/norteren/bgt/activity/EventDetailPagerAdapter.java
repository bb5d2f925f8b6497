/*
 * Supplies the two pages of the event detail pager: page 0 is the info view and page 1 the comment
 * view, both held in fields of the owner. Each view is created lazily on first use and then
 * reused. instantiateItem adds it and calls onShow; destroyItem removes it and calls onHide.
 * isViewFromObject works because instantiateItem returns the content view itself as the page key.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class EventDetailPagerAdapter extends PagerAdapter
{

	EventDetailPagerAdapter(EventDetailPageView eventdetailpageview)
	{
		super();
		owner = eventdetailpageview;
	}

	@Override
	public final int getCount()
	{
		// The count is fixed. TabIndicatorWidthUpdater and the page-change listener both divide by
		// it.
		return 2;
	}

	@Override
	public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
	{
		if(i == 0)
		{
			viewgroup.removeView(owner.infoView.getContentView());
			// After the view is removed, onHide stops its download handler; a later
			// instantiateItem adds the same view again.
			owner.infoView.onHide();
			return;
		}
		if(i == 1)
		{
			viewgroup.removeView(owner.commentView.getContentView());
			owner.commentView.onHide();
			return;
		} else
		{
			return;
		}
	}

	@Override
	public final Object instantiateItem(ViewGroup viewgroup, int i)
	{
		View view;
		Context context;
		context = owner.contentView.getContext();
		// page 0 shows the event info, page 1 the comments
		if(i == 0)
		{
			// The view is built once with the owner's container and topic id and kept for later
			// instantiations.
			if(owner.infoView == null)
				owner.infoView = new EventDetailInfoView(context, owner.container, owner.topicId);
			viewgroup.addView(owner.infoView.getContentView());
			owner.infoView.onShow();
			view = owner.infoView.getContentView();
		} else
		if(i == 1)
		{
			if(owner.commentView == null)
				owner.commentView = new EventDetailCommentView(context, owner.container, owner.topicId, owner);
			viewgroup.addView(owner.commentView.getContentView());
			owner.commentView.onShow();
			view = owner.commentView.getContentView();
		} else
		{
			// Positions other than 0 and 1 get no page.
			view = null;
		}
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj)
	{
		return view == obj;
	}

	final EventDetailPageView owner;
}
