/*
 * Requests input focus for the detail page's title view when run.
 */
package com.norteren.bgt.activity;

final class FocusRequestRunnable
	implements Runnable
{

	FocusRequestRunnable(EventDetailPageView eventdetailpageview)
	{
		owner = eventdetailpageview;
	}

	@Override
	public final void run()
	{
		owner.titleView.requestFocus();
	}

	final EventDetailPageView owner;
}
