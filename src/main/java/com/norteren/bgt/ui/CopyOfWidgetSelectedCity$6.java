package com.norteren.bgt.ui;

/**
 * Reports the default selection once, after populate has filled both lists.
 */
class CopyOfWidgetSelectedCity$6 implements Runnable {
	final CopyOfWidgetSelectedCity widget;

	CopyOfWidgetSelectedCity$6(CopyOfWidgetSelectedCity widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		if (widget.listener != null) {
			CopyOfWidgetSelectedCity$OnCityChangedListener listener = widget.listener;
			widget.provinceAdapter.getItem(widget.provinceIndex);
			widget.cityAdapter.getItem(widget.cityIndex);
			listener.onCityChanged();
		}
	}
}
