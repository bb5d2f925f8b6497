/*
 * Page indicator that draws count filled dots in equal cells across its width, with the dot at
 * current in a highlight color and the rest in grey.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotIndiactor extends View {
	private int count = 5;
	private int current = 0;

	@Override
	protected void onDraw(Canvas canvas) {

		int w = getWidth();
		int h = getHeight();
		if (w <= 0 || h <= 0 || count <= 0) {
			return;
		}
		// Example: width 500, height 40 and count 5 give cells of 100, centers at 50, 150 up to
		// 450 and a radius of min(50, 20) - 2 = 18.
		int step = w / count;
		int cx_base = (int) step / 2;
		int cy_base = (int) h / 2;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < count; i++) {
			int cx = i * step + cx_base;
			int radius = Math.min(cx_base, cy_base);
			if (current == i) {
				paint.setColor(0xff85D3FF);
			} else {
				paint.setColor(0xffC2C2C2);
			}
			canvas.drawCircle(cx, cy_base, radius - 2, paint);
		}

	}

	public DotIndiactor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DotIndiactor(Context context) {
		super(context);
	}

	/**
	 * Pulls current back to the last dot when the count shrinks below it; a count of 0 sets
	 * current to -1, and then nothing is drawn.
	 */
	public void setMaxCount(int count) {
		this.count = count;
		if (current >= this.count) {
			current = this.count - 1;
		}
		invalidate();
	}

	public void setCurrent(int current) {
		if (current >= count && count > 0) {
			// Wraps around. Example: count 5 and current 7 gives 2. With no dots the value is kept.
			this.current = current % count;
		} else {
			this.current = current;
		}
		invalidate();
	}

}
