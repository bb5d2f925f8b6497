/*
 * Animates a view's layout height linearly, growing from 0 with the two-argument constructor and
 * shrinking to 0 with the one that takes a dummy byte. When a ScrollView is attached and the view
 * is growing, each frame where the view's visible bottom meets the scroll view's bottom scrolls by
 * the part still hidden, keeping the expanding area on screen.
 */
package com.norteren.bgt.anim;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ScrollView;

public final class ScrollExpandAnimation extends Animation {
	private View targetView;
	private int fromHeight;
	private int toHeight;
	private ScrollView scrollView;
	private Rect scrollViewBounds;
	
	public ScrollExpandAnimation(View targetView, int toHeight) {
		this.targetView = targetView;
		this.fromHeight = 0;
		this.toHeight = toHeight;
	}
	
	public ScrollExpandAnimation(View targetView, int fromHeight, byte dummy) {
		this.targetView = targetView;
		this.fromHeight = fromHeight;
		this.toHeight = 0;
	}
	
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		  
		if ( interpolatedTime < 1.0f )  {
		  float height = fromHeight + (toHeight - fromHeight)*interpolatedTime;
		  ViewGroup.LayoutParams lp = targetView.getLayoutParams();
		  lp.height = (int)height;
		  targetView.setLayoutParams(lp);
		  if (null != scrollView && toHeight > fromHeight) {
			  Rect curvb = new Rect();
			  targetView.getGlobalVisibleRect(curvb);
			  // Scrolls only when the view is cut off at the scroll view's bottom edge; h is the
			  // height not yet visible, e.g. a height of 300 with 120 px visible scrolls by 180.
			  if (curvb.bottom == scrollViewBounds.bottom) {
				  int h = (int)(height - (curvb.bottom - curvb.top));
				  if (h > 0) {
					  scrollView.smoothScrollBy(0, h);
				  }
			  }
		  }
		}
		else  {
		  ViewGroup.LayoutParams lp = targetView.getLayoutParams();
		  lp.height = toHeight;
		  targetView.setLayoutParams(lp);
		  if (null != scrollView && toHeight > fromHeight) {
			  Rect curvb = new Rect();
			  targetView.getGlobalVisibleRect(curvb);
			  if (curvb.bottom == scrollViewBounds.bottom) {
				  int h = toHeight - fromHeight - (curvb.bottom - curvb.top);
				  if (h > 0) {
					  scrollView.smoothScrollBy(0, h);
				  }
			  }
		  }		  
		}
	}
		  
	/**
	 * The bounds are captured once here, so call this after the scroll view is laid out and before
	 * the animation runs; later moves of the scroll view are not seen.
	 */
	public final void setScrollView(ScrollView v) {
		this.scrollView = v;
		scrollViewBounds = new Rect();
		scrollView.getGlobalVisibleRect(scrollViewBounds);
	}
}
