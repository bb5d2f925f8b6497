/*
 * Click listener that makes the map event page reload its data as a refresh by calling
 * loadData(true).
 */
package com.norteren.bgt.activity;

import android.view.View;

final class MapEvtClickListener implements View.OnClickListener {

	final PageViewMapEvt mapEvt;

	MapEvtClickListener(PageViewMapEvt mapEvt) {
		this.mapEvt = mapEvt;
	}

	@Override
	public final void onClick(View v) {
		this.mapEvt.loadData(true);
	}
}
