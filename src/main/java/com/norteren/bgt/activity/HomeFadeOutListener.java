/*
 * Guards the home menu fade-out like the fade-in listener does. At its end it removes the menu
 * panel from layout and clears the back button's selected state, the reverse of what the fade-in
 * sets.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

final class HomeFadeOutListener
	implements android.view.animation.Animation.AnimationListener
{

	HomeFadeOutListener(HomeActivity homeactivity)
	{
		owner = homeactivity;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		owner.menuPanel.setVisibility(View.GONE);
		owner.homeButtons.setEnabled(true);
		owner.backButton.setSelected(false);
		owner.busy = false;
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
