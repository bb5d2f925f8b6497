/*
 * Toggles the industry list panel: a shown list slides out and is hidden when its animation ends,
 * a hidden list is made visible and slides in, each with a matching rotation on the refresh
 * button.
 */
package com.norteren.bgt.activity;

import android.view.View;

final class HangyeToggleClickListener implements View.OnClickListener {
	HangyeToggleClickListener(PageViewHangye hangye) {
		owner = hangye;
	}

	public final void onClick(View view) {
		// Clicks during either animation are ignored through isLoading.
		if(!owner.isLoading){
			if(this.owner.industryList.isShown()) {
				this.owner.industryList.startAnimation(this.owner.slideOutAnimation);
				this.owner.refreshButton.startAnimation(this.owner.rotateOutAnimation);
			}else{
				this.owner.industryList.setVisibility(View.VISIBLE);
				this.owner.industryList.startAnimation(this.owner.slideInAnimation);
				this.owner.refreshButton.startAnimation(this.owner.rotateInAnimation);
			}
		}
	}
	final PageViewHangye owner;
}
