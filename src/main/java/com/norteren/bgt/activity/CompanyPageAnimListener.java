package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Tracks the company page slide animation and hides the slide and mask views when it ends.
 */
final class CompanyPageAnimListener implements Animation.AnimationListener {
	
	final CompanyPageView companyPage;
	
	CompanyPageAnimListener(CompanyPageView companyPage) {
		this.companyPage = companyPage;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		this.companyPage.animating = true;
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		this.companyPage.animating = false;
		this.companyPage.slideView.setVisibility(View.GONE);
		// Mask stays visible while the main view is still shown.
		if (!this.companyPage.mainView.isShown()) {
			this.companyPage.maskView.setVisibility(View.GONE);
		}
	}
}
