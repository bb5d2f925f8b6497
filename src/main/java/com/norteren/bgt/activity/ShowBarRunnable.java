/*
 * Shows the home activity's back button again when run. TousuEventHandler posts it after the
 * content grows.
 */
package com.norteren.bgt.activity;

import android.view.View;

final class ShowBarRunnable implements Runnable {
	 TousuEventHandler listener;
	 HomeActivity parent;
	ShowBarRunnable(TousuEventHandler listener, HomeActivity parent) {
		this.listener = listener;
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.getBackButton().setVisibility(View.VISIBLE);
	}
}
