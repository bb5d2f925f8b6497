/*
 * Passes every touch on the intro to the owner's gesture detector. It returns false, so the view
 * still handles the event itself and can keep paging.
 */
package com.norteren.bgt.activity;

import android.view.MotionEvent;
import android.view.View;

final class HelloTouchListener
	implements android.view.View.OnTouchListener
{

	HelloTouchListener(HelloPageView hellopageview)
	{
		owner = hellopageview;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		owner.gestureDetector.onTouchEvent(motionevent);
		return false;
	}

	final HelloPageView owner;
}
