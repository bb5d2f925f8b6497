package com.norteren.bgt.activity;

import android.view.animation.Animation;

final class CompanyAnimationListener
	implements android.view.animation.Animation.AnimationListener
{

	CompanyAnimationListener(CompanyPageView companypageview)
	{
		owner = companypageview;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		owner.overlayView.setVisibility(8);
		owner.animating = false;
		// The title bar is hidden only if the panel is hidden as well.
		if(!owner.panel.isShown())
			owner.titleBar.setVisibility(8);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		owner.animating = true;
	}

	final CompanyPageView owner;
}
