/*
 * Gesture listener for the local map page that reacts only to a single tap, passing the tapped
 * event to showMapEvent. Every callback returns false, so nothing is consumed.
 */
package com.norteren.bgt.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LocalPageGestureListener implements GestureDetector.OnGestureListener {
	
	final PageViewLocal localPage;

	LocalPageGestureListener(PageViewLocal localPage) {
		this.localPage = localPage;
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		return false;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	
	@Override
	public final void onLongPress(MotionEvent ev) {
		
	}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	
	@Override
	public final void onShowPress(MotionEvent ev) {
		
	}
	
	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		// Set by LocationOverlay on touch-down. The overlay feeds each event to the gesture
		// detector before clearing this on up, so the value is still set here.
		if (this.localPage.lastLocation != null) {
			this.localPage.showMapEvent(this.localPage.lastLocation);
		}
		return false;
	}
}
