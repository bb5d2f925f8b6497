/*
 * Slides a view by animating its top margin from fromMargin to toMargin over 600 ms with
 * deceleration, and can move a top view and a side view along with it. The top view is pulled up
 * so it sits just above the moving view, and the side view's right margin slides between its
 * negative width and 0. The last frame writes the exact end values, so rounding in earlier frames
 * leaves no offset.
 */
package com.norteren.bgt.anim;

import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public final class MarginSlideAnimation extends Animation {
	private View view;
	private int fromMargin;
	private int toMargin;
	
	private View topView;
	private int topViewHeight;

	private View sideView;
	private int sideViewWidth;
	
	public MarginSlideAnimation(View v, int fromMargin, int toMargin) {
		this.view = v;
		this.fromMargin = fromMargin;
		this.toMargin = toMargin;
		this.setDuration(600);
		this.setInterpolator(new DecelerateInterpolator());
	}
	
	/**
	 * The height is read once here, so the view must already be laid out before this is called.
	 */
	public final void setTopView(View v) {
		this.topView = v;
		topViewHeight = topView.getHeight();
	}
	
	public final void setSideView(View v) {
		this.sideView = v;
		this.sideViewWidth = sideView.getWidth();		
	}
	
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		if ( interpolatedTime < 1.0f )  {
			float margin = fromMargin + (toMargin - fromMargin)*interpolatedTime;			
			MarginLayoutParams lp = (MarginLayoutParams)view.getLayoutParams();
			lp.topMargin = (int)margin;
			view.setLayoutParams(lp);
			if (null != topView && lp.topMargin <= topViewHeight) {
				MarginLayoutParams topLp = (MarginLayoutParams)topView.getLayoutParams();
				// Keeps the top view's bottom edge on the moving view's top; e.g. a margin of 40
				// with a height of 100 gives -60.
				topLp.topMargin = lp.topMargin - topViewHeight;
				if (topLp.topMargin > 0) {
					topLp.topMargin = 0;
				}
				topView.setLayoutParams(topLp);
			}
			if (null != sideView) {
				MarginLayoutParams sideLp = (MarginLayoutParams)sideView.getLayoutParams();
				// A shrinking margin slides the side view in from its negative width to 0; a
				// growing margin slides it out from 0 to its negative width.
				if (toMargin < fromMargin) {
					sideLp.rightMargin = (int)(-sideViewWidth + sideViewWidth*interpolatedTime);
				}
				else {
					sideLp.rightMargin = (int)((-sideViewWidth)*interpolatedTime);
				}
				sideView.setLayoutParams(sideLp);
			}
		}
		else  {
			MarginLayoutParams lp = (MarginLayoutParams)view.getLayoutParams();
			lp.topMargin = toMargin;
			view.setLayoutParams(lp);
			if (null != topView) {
				MarginLayoutParams topLp = (MarginLayoutParams)topView.getLayoutParams();
				if (toMargin < fromMargin) {
					topLp.topMargin = -topViewHeight;
				}
				else {
					topLp.topMargin = 0;
				}
				topView.setLayoutParams(topLp);
			}
			if (null != sideView) {
				MarginLayoutParams sideLp = (MarginLayoutParams)sideView.getLayoutParams();
				if (toMargin < fromMargin) {
					sideLp.rightMargin = 0;
				}
				else {
					sideLp.rightMargin = -sideViewWidth;
				}
				sideView.setLayoutParams(sideLp);
			}
		}
	}
}
