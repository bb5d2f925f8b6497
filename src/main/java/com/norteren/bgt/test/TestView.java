package com.norteren.bgt.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class TestView extends ImageView {

	public TestView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TestView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// clipPath is not supported on hardware-accelerated canvases
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (canvas.isHardwareAccelerated()) {
				// Switching to a software layer makes later frames draw without hardware
				// acceleration.
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			}
		}

		Path path = new Path();
		path.moveTo(0, 0);
		path.lineTo(0, 100);
		path.lineTo(100, 100);
		// Clips before the image is drawn, so the image is limited to the triangle.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}

}
