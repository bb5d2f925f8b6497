/*
 * When the location changes and the local page has no events yet, whether the list is null or
 * empty, asks it to load events with all-zero arguments.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;

final class LocalPageEventHandler extends EventHandler {
	
	final PageViewLocal localPage;

	LocalPageEventHandler(PageViewLocal localPage) {
		this.localPage = localPage;
	}

	@Override
	public final void onLocationChanged() {
		if (this.localPage.eventList == null) {
			this.localPage.loadEvents(0.0, 0.0, 0, 0);
		} else if (this.localPage.eventList.size() == 0) {
			this.localPage.loadEvents(0.0, 0.0, 0, 0);
		}
	}
}
