/*
 * Holds the four text views of one event row so EventListAdapter can refill them without repeated
 * lookups.
 */
package com.norteren.bgt.activity;

import android.widget.TextView;

final class EventViewHolder {
	TextView nameView;
	TextView temperatureView;
	TextView commentView;
	TextView timeView;
	
	final ScanResultPageView view;
	
	EventViewHolder(ScanResultPageView view) {
		this.view = view;
	}
}
