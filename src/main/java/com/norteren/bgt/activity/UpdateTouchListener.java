/*
 * Closes the update activity on any touch of the view it is set on, and reports the touch as
 * consumed.
 */
package com.norteren.bgt.activity;

import android.view.MotionEvent;
import android.view.View;

final class UpdateTouchListener
	implements android.view.View.OnTouchListener
{
	final UpdateActivity owner;

	UpdateTouchListener(UpdateActivity updateactivity)
	{
		super();
		owner = updateactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		owner.finish();
		return true;
	}
}
