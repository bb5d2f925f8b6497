package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;

final class EventDetailSizeListener extends EventHandler
{

	EventDetailSizeListener(EventDetailPageView eventdetailpageview)
	{
		super();
		owner = eventdetailpageview;
	}

	@Override
	public final void onViewSizeChanged(int i, int j, int k, int l)
	{
		// the view grew taller, so the soft keyboard was closed
		if(j <= l)
			return;
		owner.commentBar.startAnimation(owner.commentHideAnim);
	}

	final EventDetailPageView owner;
}
