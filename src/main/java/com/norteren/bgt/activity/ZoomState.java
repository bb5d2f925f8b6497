package com.norteren.bgt.activity;

// remembers the zoom level the map events were last loaded for
final class ZoomState{
	
	/**
	 * -1 differs from every real zoom level, so the first draw always triggers a load.
	 */
	int zoomLevel = -1;
	final PageViewLocal localPage;
	
	ZoomState(PageViewLocal localPage) {
		this.localPage = localPage;
	}
}
