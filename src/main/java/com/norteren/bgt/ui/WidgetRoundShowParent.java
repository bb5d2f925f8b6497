/*
 * A LinearLayout that, while animating, clips its drawing to a circle at centerX, centerY. The
 * radius moves between minRadius and maxRadius over duration milliseconds, growing when revealing
 * is set and shrinking otherwise.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.norteren.bgt.util.AppUtils;

public class WidgetRoundShowParent extends LinearLayout {

	public WidgetRoundShowParent(Context context) {
		super(context);
		init();
	}

	public WidgetRoundShowParent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// A transparent background still counts as a background, so the framework calls onDraw for
		// this layout, where the clip is applied.
		setBackgroundColor(0);
		AppUtils.useSoftwareLayer(this);
		duration = 700;
		clipPath = new Path();
		interpolator = new AccelerateInterpolator();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setDuration(int time) {
		duration = time;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			if (animating) {
				// Progress is elapsed time over duration; e.g. 350 of 700 ms gives 0.5, which the
				// accelerate curve eases to 0.25, so a reveal from 0 to 400 has radius 100.
				float factor = (AnimationUtils.currentAnimationTimeMillis() - startTime) * 1.0f / duration;
				if (factor < 1.0f) {
					factor = interpolator.getInterpolation(factor);
					int radius = 0;
					if (revealing) {
						// With revealing set, the radius runs from minRadius to maxRadius.
						// Otherwise it runs from maxRadius to minRadius.
						radius = (int) (minRadius + (factor * (maxRadius - minRadius)));
					} else {
						radius = (int) (maxRadius + (factor * (minRadius - maxRadius)));
					}
					clipPath.reset();
					clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
					canvas.clipPath(clipPath);
					// Each frame requests the next until progress reaches 1.
					postInvalidate();
				} else {
					// The last frame clips at the end radius, and a shrink then hides the view.
					clipPath.reset();
					int radius = minRadius;
					if (revealing) {
						radius = maxRadius;
					}
					clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
					canvas.clipPath(clipPath);
					postInvalidate();
					animating = false;
					if (!revealing) {
						setVisibility(View.INVISIBLE);
					}
				}
			}
		} catch (Exception e) {
			// Any failure ends the animation instead of retrying it on every frame.
			animating = false;
			e.printStackTrace();
		}
		// The clip is not restored here, so what is drawn on this canvas afterwards stays inside
		// the circle.
		super.onDraw(canvas);
	}

	private Interpolator interpolator;
	private Path clipPath;
	private int centerX;
	private int centerY;
	private int minRadius;
	private int maxRadius;
	private boolean revealing;
	private boolean animating;
	private long startTime;
	private long duration;
}
