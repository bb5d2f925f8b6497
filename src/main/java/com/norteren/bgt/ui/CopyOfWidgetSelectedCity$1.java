package com.norteren.bgt.ui;

import com.norteren.bgt.EventHandler;

import java.util.ArrayList;

/**
 * Forwards onGetCityData to the widget. A null list is ignored, keeping any current rows.
 */
class CopyOfWidgetSelectedCity$1 extends EventHandler {
	final CopyOfWidgetSelectedCity widget;

	CopyOfWidgetSelectedCity$1(CopyOfWidgetSelectedCity widget) {
		this.widget = widget;
	}

	@Override
	public void onGetCityData(ArrayList cities) {
		if (cities != null) {
			widget.populate(cities);
		}
	}
}
