/*
 * Draws one horizontal bar per item. Each bar has a gray rounded track and a colored part whose
 * length is the item's count relative to a rounded-up maximum. The count is drawn in white inside
 * the bar and the item's time text in a column to the right. setInfo stores the items, ranks their
 * counts, rounds the maximum and requests a layout. onMeasure sizes the height from the item
 * count, and onDraw paints each row in its own translated space.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.pojo.BGTIndustryGraphItemPOJO;
import com.norteren.bgt.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class WidgetIndustryGraph extends View {

	public WidgetIndustryGraph(Context context) {
		super(context);
		initPaint();
	}

	public WidgetIndustryGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (items == null || items.size() == 0) {
			setMeasuredDimension(0, 0);
			return;
		}
		// Rows are barHeight tall with barGap between them; e.g. on a 1920-pixel screen barHeight
		// is 53 and barGap 48, so 4 items need 53*4 + 48*3 = 356 plus padding.
		int height = barHeight * items.size() + barGap * (items.size() - 1) + getPaddingTop() + getPaddingBottom();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	private void initPaint() {
		AppUtils.useSoftwareLayer(this);
		setBackgroundColor(Color.rgb(250, 250, 250));
		paint = new Paint();
		paint.setAntiAlias(true);
		// The text size equals barHeight in pixels, so labels match the row height.
		paint.setTextSize(barHeight);
		paint.setStyle(Paint.Style.FILL);
		path = new Path();
		int[] colorPool = new int[] { R.color.line_graph_color_1, R.color.line_graph_color_2, R.color.line_graph_color_3,
				R.color.line_graph_color_4, R.color.line_graph_color_5, R.color.line_graph_color_6 };
		colors = colorPool;
	}

	public void setInfo(ArrayList datas) {
		if (datas == null || datas.size() == 0) {
			// Null or empty input is ignored, and the previous items stay drawn.
			return;
		}
		items = datas;
		maxCount = 0;
		ArrayList counts = new ArrayList();
		for (int index = 0; index < items.size(); index++) {
			int count = ((BGTIndustryGraphItemPOJO) items.get(index)).mCount;
			counts.add(Integer.valueOf(count));
			if (count > maxCount) {
				maxCount = count;
			}
		}
		Collections.sort(counts);
		// mOrder becomes the item's rank in ascending count order; equal counts share the lowest
		// rank, since indexOf returns the first match.
		for (int index = 0; index < items.size(); index++) {
			((BGTIndustryGraphItemPOJO) (items.get(index))).mOrder = counts
					.indexOf(Integer.valueOf(((BGTIndustryGraphItemPOJO) (items.get(index))).mCount));
		}

		// round the maximum up to the next half or whole step of its leading digit
		long lengtoOfMax = (long) Math.pow(10, String.valueOf(maxCount).length() - 1);
		long multiOfMax = maxCount / lengtoOfMax;
		long test = multiOfMax * lengtoOfMax + (lengtoOfMax >> 1);
		if (maxCount < test) {
			maxCount = test;
		} else {
			maxCount = (multiOfMax + 1) * lengtoOfMax;
		}
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (items == null || items.size() == 0) {
			return;
		}
		Rect textBounds = new Rect();
		paint.getTextBounds(((BGTIndustryGraphItemPOJO) items.get(0)).mTime, 0, ((BGTIndustryGraphItemPOJO) items.get(0)).mTime.length(), textBounds);
		// The width of the first item's time text, plus a margin, is reserved on the right for
		// every row's time label.
		float availableWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - textBounds.width() - margin);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// 70% of the font height serves as the baseline, roughly centering text in a bar as tall
		// as the text size.
		float adjustY = (fm.descent - fm.ascent) * 0.70f;
		for (int index = 0; index < items.size(); index++) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + (barHeight + barGap) * index);
			path.reset();
			// The circle and rectangle form a track with a rounded left end; the clip trims the
			// circle's one-pixel overhang outside the bar.
			path.addCircle(barHeight / 2, barHeight / 2, barHeight / 2 + 1, Path.Direction.CW);
			path.moveTo(barHeight / 2, 0);
			path.lineTo(availableWidth, 0);
			path.lineTo(availableWidth, barHeight);
			path.lineTo(barHeight / 2, barHeight);
			paint.setColor(Color.rgb(238, 238, 238));
			canvas.save();
			canvas.clipRect(0, 0, availableWidth, barHeight);
			canvas.drawPath(path, paint);
			canvas.restore();

			// content
			float contentWidth = availableWidth - availableWidth * ((BGTIndustryGraphItemPOJO) items.get(index)).mCount / maxCount;
			path.reset();
			path.addCircle(barHeight / 2 + contentWidth, barHeight / 2, barHeight / 2 + 1, Path.Direction.CW);
			path.moveTo(barHeight / 2 + contentWidth, 0);
			path.lineTo(availableWidth, 0);
			path.lineTo(availableWidth, barHeight);
			path.lineTo(barHeight / 2 + contentWidth, barHeight);
			// Colors cycle through the six-entry pool by row index.
			paint.setColor(getContext().getResources().getColor(colors[index % colors.length]));
			canvas.save();
			canvas.clipRect(0, 0, availableWidth, barHeight);
			canvas.drawPath(path, paint);
			canvas.restore();
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setColor(Color.rgb(255, 255, 255));
			// The count is right-aligned just inside the bar's right end, and the time is
			// left-aligned just past it.
			canvas.drawText(((BGTIndustryGraphItemPOJO) items.get(index)).mCount + "", availableWidth - margin, adjustY, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setColor(Color.rgb(121, 121, 121));
			canvas.drawText(((BGTIndustryGraphItemPOJO) items.get(index)).mTime, availableWidth + margin, adjustY, paint);

			canvas.restore();
		}

	}

	private int[] colors;
	private ArrayList items;
	private Paint paint;
	private Path path;
	private final int barHeight = ScreenInfo.screenHeight / 36;
	private final int barGap = ScreenInfo.screenHeight / 40;
	private final int margin = ScreenInfo.screenWidth / 100;
	private long maxCount = 0;
}
