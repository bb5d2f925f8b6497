/*
 * Mirrors the favorite bar listener for the comment bar: locked while animating, then the comment
 * bar leaves the layout. The share bar follows only if the favorite bar is not showing.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

final class EventDetailToolbarAnimationListener
	implements android.view.animation.Animation.AnimationListener
{

	EventDetailToolbarAnimationListener(EventDetailPageView eventdetailpageview)
	{
		owner = eventdetailpageview;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		owner.locked = false;
		owner.commentBar.setVisibility(View.GONE);
		if(!owner.favoriteBar.isShown())
			owner.shareBar.setVisibility(View.GONE);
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
