/*
 * Runnable that cancels any pending hideRunnable on the main handler, then asks the local page to
 * load events with all-zero arguments.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.JKApp;

final class LocationResetTask implements Runnable {
	
	final PageViewLocal localPage;

	LocationResetTask(PageViewLocal localPage) {
		this.localPage = localPage;
	}

	@Override
	public final void run() {
		JKApp.mainHandler.removeCallbacks(this.localPage.hideRunnable);
		this.localPage.loadEvents(0.0, 0.0, 0, 0);
	}
}
