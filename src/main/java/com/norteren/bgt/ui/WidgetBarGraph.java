/*
 * Draws a horizontal bar chart. setInfo stores labels and values, finds the largest value, picks a
 * random drawable for each bar and requests a layout. onMeasure sizes the view from the bar count.
 * onDraw paints each row as a gray track, a label in a right-hand column, a filled part scaled
 * against the largest value and the value text. One paint, path and text-bounds object is reused
 * for every row.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.util.AppUtils;

import java.util.Random;

public class WidgetBarGraph extends View {

	public WidgetBarGraph(Context context) {
		super(context);
		initPaint();
	}

	public WidgetBarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no values the view takes no space, so an empty chart collapses.
		if (values == null || values.length == 0) {
			setMeasuredDimension(0, 0);
			return;
		}
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		if (MeasureSpec.AT_MOST == mode) {
			// Under AT_MOST each bar gets a twentieth of the screen height; e.g. 5 values on a
			// 1920-pixel screen give 480 plus padding.
			int height = values.length * ScreenInfo.screenHeight / 20 + getPaddingTop() + getPaddingBottom();
			int width = MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private void initPaint() {
		AppUtils.useSoftwareLayer(this);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(25);
		paint.setStyle(Paint.Style.FILL);
		path = new Path();
		textBounds = new Rect();
	}

	public void setInfo(String[] labels, int[] values) {
		this.labels = labels;
		this.values = values;
		// maxValue starts at 0, so only positive values raise it.
		maxValue = 0;
		if (values != null) {
			Random random = new Random();
			int[] colorPool = new int[] { R.drawable.round_round1, R.drawable.round_round2, R.drawable.round_round3, R.drawable.round_round4 };
			colors = new int[values.length];
			for (int index = 0; index < values.length; index++) {
				int value = values[index];
				if (value > maxValue) {
					maxValue = value;
				}
				// Each bar picks one of the four drawables at random, so the colors change on
				// every call.
				colors[index] = colorPool[Math.abs(random.nextInt()) % colorPool.length];
			}
		} else {
			colors = null;
		}
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (values == null || labels == null) {
			return;
		}
		int width = getWidth() - getPaddingRight();
		int height = getHeight() - getPaddingBottom();
		if (width <= 0 || height <= 0) {
			return;
		}
		int startLeft = getPaddingLeft();
		int startTop = getPaddingTop();
		// Rows split the padded height evenly, and each bar fills 70% of its row, leaving the rest
		// as a gap.
		int itemHeight = (height - startTop) / values.length;
		int barHeight = (int) (itemHeight * 0.7f);
		int barBorderRidus = width / 60;
		// The width of this sample string reserves a fixed right-hand column for the labels.
		int labelWidth = (int) paint.measureText("0000.00");
		int leftTop = width / 20 + startLeft;
		for (int index = 0; index < values.length; index++) {
			int barRight = width - labelWidth - barBorderRidus;
			// 画文字标签
			path.reset();
			path.moveTo(barRight, startTop);
			path.lineTo(barRight, startTop + barHeight);
			path.lineTo(leftTop, startTop + barHeight);
			// The quadratic curve through a control point at half of leftTop rounds the left end
			// of the track.
			path.quadTo(leftTop >> 1, (barHeight >> 1) + startTop, leftTop, startTop);
			path.lineTo(barRight, startTop);
			paint.setColor(Color.GRAY);
			canvas.drawPath(path, paint);
			String label = labels[index];
			paint.setColor(Color.RED);
			paint.getTextBounds(label, 0, label.length(), textBounds);
			canvas.drawText(label, width - labelWidth, startTop + (barHeight >> 1) + (textBounds.height() >> 1), paint);
			// 画内容
			int value = values[index];
			// The filled part scales with the value against maxValue and takes at most 80% of
			// barRight; e.g. barRight 600, value 50 and maxValue 100 give 240.
			int contentWidth = (int) (barRight * value * 0.80f / maxValue);
			path.reset();
			path.moveTo(barRight, startTop);
			path.lineTo(barRight, startTop + barHeight);
			path.lineTo(barRight - contentWidth, startTop + barHeight);
			path.quadTo(barRight - contentWidth - (leftTop >> 1), (barHeight >> 1) + startTop, barRight - contentWidth, startTop);
			path.lineTo(barRight, startTop);
			canvas.save();
			// Clipping to the filled shape lets the drawable, stretched over the whole view, show
			// only inside this bar; save and restore drop the clip before the next row.
			canvas.clipPath(path);
			int resId = colors[index];
			Drawable drawable = getContext().getResources().getDrawable(resId);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas);
			canvas.restore();
			paint.setColor(Color.WHITE);
			// The value text starts 0.65 label widths left of the label column, near the right end
			// of the bars.
			canvas.drawText(String.valueOf(value), width - labelWidth * 1.65f, startTop + (barHeight >> 1) + (textBounds.height() >> 1), paint);
			startTop += itemHeight;
		}

	}

	private int[] colors;
	private int maxValue = 0;
	private String[] labels;
	private int[] values;
	private Paint paint;
	private Path path;
	private Rect textBounds;
}
