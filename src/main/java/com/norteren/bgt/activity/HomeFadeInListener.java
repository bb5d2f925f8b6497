/*
 * Guards the home menu fade-in. While it runs, busy is set and the home buttons are disabled. At
 * the end both are restored and the back button is marked selected.
 */
package com.norteren.bgt.activity;

import android.view.animation.Animation;

final class HomeFadeInListener
	implements android.view.animation.Animation.AnimationListener
{

	HomeFadeInListener(HomeActivity homeactivity)
	{
		owner = homeactivity;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		owner.busy = false;
		owner.homeButtons.setEnabled(true);
		owner.backButton.setSelected(true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		owner.busy = true;
		owner.homeButtons.setEnabled(false);
	}

	final HomeActivity owner;
}
