/*
 * Draws a bar chart whose bar count grows with the temperature. setTemperature maps a temperature
 * band to a segment width (chartWidth/6 up to /2). That width gives pointCount bars, each one bar
 * wide with an equal gap. Bar heights come from random tables built once in onMeasure and keyed by
 * bar count, and onDraw draws the bars plus a dashed grey baseline. Chart size, paddings and the
 * table are static, so all instances share the first measured values and the same heights.
 */
package com.norteren.bgt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.norteren.bgt.ScreenInfo;

import java.util.HashMap;
import java.util.Random;

public class WidgetTemperature extends View {
	private long temperature;
	private int segmentWidth; // 每段的长度
	/**
	 * With a 480 px screen width, this is 2 px.
	 */
	private int barWidth = 1 * ScreenInfo.screenWidth / 240; // 每条线的粗度
	private int heightUnit = 1 * ScreenInfo.screenHeight / 100;
	private int pointCount;

	private Paint paint;
	private Path path;

	private static int chartWidth, chartHeight;
	private static int paddingLeft, paddingTop, paddingRight, paddingBottom;

	public WidgetTemperature(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public WidgetTemperature(Context context) {
		super(context);
		initPaint();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The chart takes two thirds of the measured width. Paddings are read while paddingLeft is
		// still 0, so a zero left padding makes them reread on every measure.
		if (chartWidth == 0) {
			chartWidth = getMeasuredWidth() * 2 / 3;
		}
		if (chartHeight == 0) {
			chartHeight = getMeasuredHeight();
		}
		if (paddingLeft == 0) {
			paddingLeft = getPaddingLeft();
			paddingTop = getPaddingTop();
			paddingRight = getPaddingRight();
			paddingBottom = getPaddingBottom();
		}
		if (chartWidth == 0 || chartHeight == 0) {
			return;
		}
		// The usable bar height, e.g. 100 − 10 − 2·5 = 80 for top 10 and bottom 5.
		heightUnit = chartHeight - paddingTop - 2 * paddingBottom;
		if (pointCache == null) {
			pointCache = new HashMap<Integer, int[]>();
			// Uses the same divisors, 6 down to 2, as setTemperature, so table keys match its
			// pointCount. With chartWidth 300 and barWidth 2, divisor 6 gives 50/2/2 = 12 bars; if
			// two divisors give the same count, the later table replaces the earlier.
			for (int i = 0; i < 5; i++) {
				segmentWidth = chartWidth / (6 - i);
				int count = segmentWidth / barWidth / 2;
				int[] points = new int[count];
				for (int j = 0; j < points.length; j++) {
					// Height is 1–100% of heightUnit plus paddingBottom; a draw of 49 gives 0.5·80
					// + 5 = 45.
					points[j] = (int) ((1.0f * (random.nextInt(100) + 1) / 100) * heightUnit + paddingBottom);
				}
				pointCache.put(count, points);
			}
		}
	}

	private static HashMap<Integer, int[]> pointCache;

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true); // 设置画笔的锯齿效果
		paint.setTextSize(1 * ScreenInfo.screenHeight / 36);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		path = new Path();
		random = new Random();
	}

	private Random random;

	public void setTemperature(long temperature) {
		// Recomputes only on a new value or while pointCount is 0. Until some instance has been
		// measured, chartWidth is 0 and so is every bar count. Negative values fall into the first
		// non-zero band.
		if (temperature != this.temperature || pointCount == 0) {
			this.temperature = temperature;
			if (this.temperature == 0) {
				segmentWidth = 0;
			} else if (this.temperature < 200) {
				segmentWidth = chartWidth / 6;
			} else if (this.temperature >= 200 && this.temperature < 400) {
				segmentWidth = chartWidth / 5;
			} else if (this.temperature >= 400 && this.temperature < 600) {
				segmentWidth = chartWidth / 4;
			} else if (this.temperature >= 600 && this.temperature < 800) {
				segmentWidth = chartWidth / 3;
			} else {
				segmentWidth = chartWidth / 2;
			}

			// Two bar widths per bar: the bar and its gap. A segment of 75 with barWidth 2 gives
			// 18 bars.
			pointCount = segmentWidth / barWidth / 2;
		}
		postInvalidate();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && canvas.isHardwareAccelerated()) {
			// API Level 11及以上版本支持Hardware Acceleration，关闭它
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		paint.setColor(Color.rgb(185, 20, 20));
		paint.setPathEffect(null);
		// Draws nothing when no table exists for pointCount, including the zero-temperature case.
		if (pointCache != null && pointCache.get(pointCount) != null) {
			for (int i = 0; i < pointCount; i++) {
				int x = 2 * i * barWidth + paddingLeft;
				int y = pointCache.get(pointCount)[i];
				canvas.drawRect(x, chartHeight - paddingBottom - y, x + barWidth, chartHeight - paddingBottom, paint);
			}
		}

		DashPathEffect effects = new DashPathEffect(new float[] { 6, 3 }, 2);
		paint.setPathEffect(effects);
		paint.setColor(Color.rgb(178, 178, 178));
		// Starts just after the last bar slot and runs to getRight() − paddingRight, where
		// getRight() is the right edge in the parent's coordinates.
		canvas.drawLine(2 * pointCount * barWidth + paddingLeft, chartHeight - paddingBottom, getRight() - paddingRight, chartHeight - paddingBottom, paint);
	}
}
