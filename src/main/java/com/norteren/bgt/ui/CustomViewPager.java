/*
 * ViewPager that leaves any touch starting inside a set rectangle to its children instead of
 * taking it for paging; outside the rectangle, or with none set, it intercepts as a normal
 * ViewPager.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	private Rect touchBounds;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRect(Rect touchArea) {
		touchBounds = touchArea;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return (touchBounds != null
				&& touchBounds.contains((int) ev.getX(), (int) ev.getY())) ?

				false : super.onInterceptTouchEvent(ev);
	}
}
