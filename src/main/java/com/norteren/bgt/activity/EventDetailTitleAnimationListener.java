/*
 * Sets locked while the favorite bar animates. At the end it removes that bar and unlocks. The
 * share bar is removed too only when the comment bar is no longer showing.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

final class EventDetailTitleAnimationListener
	implements android.view.animation.Animation.AnimationListener
{

	EventDetailTitleAnimationListener(EventDetailPageView eventdetailpageview)
	{
		owner = eventdetailpageview;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		owner.favoriteBar.setVisibility(View.GONE);
		owner.locked = false;
		if(!owner.commentBar.isShown())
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
