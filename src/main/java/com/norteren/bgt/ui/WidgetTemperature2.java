/*
 * Draws the same spaced random bars as WidgetTemperature, over the full measured width and with
 * wider temperature bands up to 1600. Each instance keeps its own heights, redrawn whenever
 * setTemperature recomputes, and there is no baseline. Chart size and paddings are static and
 * shared between instances.
 */
package com.norteren.bgt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.norteren.bgt.ScreenInfo;

import java.util.Random;

public class WidgetTemperature2 extends View {
	private long temperature;
	private int segmentWidth; // 每段的长度
	private int barWidth = 1 * ScreenInfo.screenWidth / 250; // 每条线的粗度
	private int heightUnit = 1 * ScreenInfo.screenHeight / 100;
	private int pointCount;

	private Paint paint;
	private Path path;

	private static int chartWidth, chartHeight;
	private static int paddingLeft, paddingTop, paddingRight, paddingBottom;
	
	public WidgetTemperature2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public WidgetTemperature2(Context context) {
		super(context);
		initPaint();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (chartWidth == 0) {
			chartWidth = getMeasuredWidth();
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
		// Unlike chartWidth, this is recomputed on every measure. Heights drawn before the first
		// measure use the screen-based starting value.
		heightUnit = chartHeight - paddingTop - 2 * paddingBottom;
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true); // 设置画笔的锯齿效果
		paint.setTextSize(1 * ScreenInfo.screenHeight / 36);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(Color.rgb(179, 6, 6));
		path = new Path();
		random = new Random();
	}

	private Random random;

	private int[] barHeights;

	/**
	 * Bands: 0 gives no bars, then below 200 → /6, 400 → /5, 800 → /4, 1600 → /3, and otherwise
	 * /2. For 1000 with chartWidth 500 and barWidth 2: 166/2/2 = 41 bars.
	 */
	public void setTemperature(long temperature) {
		if (temperature != this.temperature || pointCount == 0) {
			this.temperature = temperature;
			if (this.temperature == 0) {
				segmentWidth = 0;
			} else if (this.temperature < 200) {
				segmentWidth = chartWidth / 6;
			} else if (this.temperature >= 200 && this.temperature < 400) {
				segmentWidth = chartWidth / 5;
			} else if (this.temperature >= 400 && this.temperature < 800) {
				segmentWidth = chartWidth / 4;
			} else if (this.temperature >= 800 && this.temperature < 1600) {
				segmentWidth = chartWidth / 3;
			} else {
				segmentWidth = chartWidth / 2;
			}

			pointCount = segmentWidth / barWidth / 2;
			// Fresh heights are drawn only when recomputing, so repeating the same temperature
			// keeps the current bars.
			barHeights = new int[pointCount];
			for (int j = 0; j < pointCount; j++) {
				barHeights[j] = (int) ((1.0f * (random.nextInt(100) + 1) / 100) * heightUnit + paddingBottom);
			}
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
		paint.setPathEffect(null);
		// barHeights stays null until the first setTemperature, and its length always equals
		// pointCount.
		if (barHeights != null) {
			for (int i = 0; i < pointCount; i++) {
				int x = 2 * i * barWidth + paddingLeft;
				int y = barHeights[i];
				canvas.drawRect(x, chartHeight - paddingBottom - y, x + barWidth, chartHeight - paddingBottom, paint);
			}
		}
	}
}
