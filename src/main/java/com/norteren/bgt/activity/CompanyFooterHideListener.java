/*
 * Ties the company page's busy flag to the footer hide animation. The flag is set at the start; at
 * the end the footer leaves the layout and busy is cleared.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

final class CompanyFooterHideListener
	implements android.view.animation.Animation.AnimationListener
{

	CompanyFooterHideListener(CompanyPageView companypageview)
	{
		owner = companypageview;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		owner.footerBar.setVisibility(View.GONE);
		owner.busy = false;
		// The shared input background is removed only when the input bar is not showing as well.
		if(!owner.inputBar.isShown())
			owner.inputBackground.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		owner.busy = true;
	}

	final CompanyPageView owner;
}
