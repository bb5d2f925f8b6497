/*
 * Sets the detail page's locked flag when its animation starts and clears it at the end.
 * EventDetailClickListener checks that flag before it starts the comment and share bar animations.
 */
package com.norteren.bgt.activity;

import android.view.animation.Animation;

final class EventDetailBarAnimationListener
	implements android.view.animation.Animation.AnimationListener
{

	EventDetailBarAnimationListener(EventDetailPageView eventdetailpageview)
	{
		owner = eventdetailpageview;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		owner.locked = false;
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		owner.locked = true;
	}

	final EventDetailPageView owner;
}
