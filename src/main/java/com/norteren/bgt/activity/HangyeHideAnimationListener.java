/*
 * Tracks the slide-out of the industry list: isLoading blocks toggling while it runs, and at the
 * end the list is hidden with GONE.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.view.animation.Animation;

final class HangyeHideAnimationListener implements Animation.AnimationListener {
	HangyeHideAnimationListener(PageViewHangye hangye) {
		owner = hangye;
	}

	public final void onAnimationStart(Animation animation) {
		owner.isLoading = true;
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		owner.isLoading = false;
		owner.industryList.setVisibility(View.GONE);
	}
	final PageViewHangye owner;
}
