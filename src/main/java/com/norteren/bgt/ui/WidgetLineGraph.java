/*
 * A View subclass adding only the two standard constructors, so it draws and measures as a plain
 * View.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WidgetLineGraph extends View {

	public WidgetLineGraph(Context context) {
		super(context);
	}

	public WidgetLineGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
