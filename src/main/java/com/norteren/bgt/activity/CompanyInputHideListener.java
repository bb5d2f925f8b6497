/*
 * Tracks the company page's input-bar hide animation: busy stays true while it runs, and on end
 * busy is cleared and the bar is set GONE.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

final class CompanyInputHideListener implements Animation.AnimationListener {
	
	final CompanyPageView companyPage;
	
	CompanyInputHideListener(CompanyPageView companyPage) {
		this.companyPage = companyPage;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		this.companyPage.busy = true;
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		this.companyPage.busy = false;
		this.companyPage.inputBar.setVisibility(View.GONE);
		// The shared input background is removed only when the footer bar is not on screen either.
		if (!this.companyPage.footerBar.isShown()) {
			this.companyPage.inputBackground.setVisibility(View.GONE);
		}
	}
}
