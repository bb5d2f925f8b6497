/*
 * Runnable that logs the missing location and asks the local page to load events around a fixed
 * point, with distance 5000 and level 1.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.Logger;

final class AllEventsLoadTask implements Runnable {
	
	final PageViewLocal localPage;

	AllEventsLoadTask(PageViewLocal localPage) {
		this.localPage = localPage;
	}

	@Override
	public final void run() {
		Logger.debug("no location, get all events!");
		this.localPage.loadEvents(34.44, 113.42, 5000, 1);
	}
}
