/*
 * Treats a single tap on the intro as leaving it. The owner's PageAction runs when one is set,
 * otherwise home is shown, and the tap is reported as consumed.
 */
package com.norteren.bgt.activity;

import android.view.MotionEvent;

final class HelloGestureListener extends android.view.GestureDetector.SimpleOnGestureListener
{

	HelloGestureListener(HelloPageView hellopageview)
	{
		super();
		owner = hellopageview;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent motionevent)
	{
		if(owner.listener != null)
			owner.listener.perform();
		else
			owner.container.showHome();
		return true;
	}

	final HelloPageView owner;
}
