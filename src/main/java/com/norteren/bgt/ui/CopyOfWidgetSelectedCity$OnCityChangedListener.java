package com.norteren.bgt.ui;

/**
 * Called after any selection change. It passes no arguments, so the widget's indices must be read
 * directly.
 */
public interface CopyOfWidgetSelectedCity$OnCityChangedListener {
	void onCityChanged();
}
