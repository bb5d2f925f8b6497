/*
 * Animates a view's alpha and its camera depth linearly from the given start values to the end
 * values over 500 ms, so the view seems to move toward or away from the viewer while fading.
 */
package com.norteren.bgt.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CameraFadeAnimation extends Animation {

	private Camera camera = new Camera();
	private int fromDepth;
	private int toDepth;
	private float fromAlpha;
	private float toAlpha;
	private int centerX;
	private int centerY;
	
	public CameraFadeAnimation(int from, int to, float fromAlpha, float toAlpha) {
		this.fromDepth = from;
		this.toDepth = to;
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
		this.camera = new Camera();
		this.setDuration(500);
	}
	
	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		centerX = width / 2;
		centerY = height / 2;
	}
	
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		final Matrix matrix = t.getMatrix();

		t.setAlpha(fromAlpha + (toAlpha - fromAlpha) * interpolatedTime);
		
		camera.save();
		camera.translate(0.0f, 0.0f, fromDepth + (toDepth - fromDepth) * interpolatedTime);

		camera.getMatrix(matrix);

		// Translating by the view centre before and after the camera matrix makes the depth change
		// scale about the centre instead of the top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
		camera.restore();
	}
	
}
