/*
 * Tracks the slide-in of the industry list: isLoading blocks toggling while it runs, and at the
 * end the industry adapter is redrawn.
 */
package com.norteren.bgt.activity;

import android.view.animation.Animation;

final class HangyeShowAnimationListener implements Animation.AnimationListener {
	HangyeShowAnimationListener(PageViewHangye hangye) {
		owner = hangye;
	}

	public final void onAnimationStart(Animation animation) {
		owner.isLoading = true;
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		owner.isLoading = false;
		owner.industryAdapter.notifyDataSetChanged();
	}
	final PageViewHangye owner;
}
