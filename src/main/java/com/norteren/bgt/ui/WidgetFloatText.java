/*
 * Animates short text labels floating upward along three curved lanes and reports taps on them.
 * addTexts appends to a shared text pool, fixes each lane's quadratic Bezier curve from the
 * measured size, and seeds each lane with four items spaced evenly along it. A handler loop then
 * advances every item each 100 ms, recycling it at the bottom with the next pool text once it
 * passes the top. onDraw sizes, fades and boxes the labels by height, and those boxes are the hit
 * areas the gesture detector searches on press and tap.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.util.AppUtils;

import java.util.ArrayList;

public class WidgetFloatText extends RelativeLayout {

	/**
	 * One floating label: progress is its place on its lane's curve from 0 to 1, and bounds starts
	 * as a point on the curve that onDraw widens to the text box.
	 */
	static class Item {
		final WidgetFloatText owner;
		String label;
		float progress;
		Rect bounds;

		Item(WidgetFloatText owner) {
			this.owner = owner;
		}

		/**
		 * At 0.01 per 100 ms frame, an item needs about 100 frames, roughly ten seconds, to cross
		 * its lane.
		 */
		final void advance() {
			progress += 0.01f;
		}
	}

	/**
	 * One lane; capacity is how many items addTexts creates in it and how many the frame loop
	 * advances.
	 */
	static class Row {
		final WidgetFloatText owner;
		ArrayList items;
		int capacity;

		Row(WidgetFloatText owner) {
			this.owner = owner;
			items = new ArrayList();
			capacity = 4;
		}
	}

	public interface OnItemClickListener {
		void onItemClick(String text);
	}

	private Paint paint;
	private int unit;
	int viewWidth;
	int viewHeight;
	int rowGap;
	/**
	 * Only grows; taken modulo the pool size it hands out pool texts in a repeating cycle.
	 */
	int textIndex;
	ArrayList texts;
	Row[] rows;
	int rowCount;
	/**
	 * Per-lane curve points, indexed by lane: start near the bottom, end near the top, control
	 * point bending the path sideways.
	 */
	int[] startX;
	int[] startY;
	int[] controlX;
	int[] controlY;
	int[] endX;
	int[] endY;
	/**
	 * Item under the current press, outlined in onDraw until the finger lifts or the gesture is
	 * cancelled.
	 */
	Item selectedItem;

	private final long frameInterval = 100;
	/**
	 * Moves items only once the pool is non-empty, which is when addTexts has filled the lanes,
	 * and stops rescheduling itself while the view is not shown.
	 */
	Handler frameHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (hasTexts()) {
				for (int i = 0; i < rowCount; i++) {
					for (int j = 0; j < rows[i].capacity; j++) {
						Item item = (Item) rows[i].items.get(j);
						item.advance();
						// Past the top, an item restarts at the bottom with the next text in the
						// cycle.
						if (item.progress > 1) {
							item.progress = 0;
							item.label = (String) texts.get(textIndex % texts.size());
							textIndex++;
						}
						int x = bezierX(startX[i], controlX[i], endX[i], item.progress);
						int y = bezierY(startY[i], controlY[i], endY[i], item.progress);
						// Collapses the hit box to a point on the curve; onDraw widens it around
						// the label before it is hit-tested again.
						item.bounds.set(x, y, x, y);
					}
				}
			}
			invalidate();
			if (isShown()) {
				frameHandler.sendEmptyMessageDelayed(0, frameInterval);
			}
		}
	};
	/**
	 * Largest text size, given to labels at the vertical centre of the view.
	 */
	private final int textSizeBase = ScreenInfo.screenHeight / 30;
	OnItemClickListener itemClickListener;
	private GestureDetector gestureDetector = new GestureDetector(
			new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDown(MotionEvent e) {
					// Takes the first item whose last drawn box holds the press; a point-sized box
					// that has not been drawn yet is empty and contains nothing.
					Item over = null;
					for (int i = 0; i < rowCount; i++) {
						for (int j = 0; j < rows[i].items.size(); j++) {
							if (((Item) rows[i].items.get(j)).bounds.contains((int) e.getX(),
									(int) e.getY())) {
								over = ((Item) rows[i].items.get(j));
								break;
							}
						}
						if (over != null) {
							break;
						}
					}
					selectedItem = over;
					invalidate();
					return false;
				}

				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					Item over = null;
					for (int i = 0; i < rowCount; i++) {
						for (int j = 0; j < rows[i].items.size(); j++) {
							if (((Item) rows[i].items.get(j)).bounds.contains((int) e.getX(),
									(int) e.getY())) {
								over = ((Item) rows[i].items.get(j));
								break;
							}
						}
						if (over != null) {
							break;
						}
					}
					// The listener receives the tapped label's text, not its lane or position.
					if (over != null && itemClickListener != null) {
						itemClickListener.onItemClick(over.label);
					}
					return true;
				}
			});

	public WidgetFloatText(Context context) {
		super(context);

		initView();
	}

	public WidgetFloatText(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	private void initView() {
		AppUtils.useSoftwareLayer(this);

		if (getBackground() == null) {
			setBackgroundColor(Color.TRANSPARENT);
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);

		texts = new ArrayList();
		rowCount = 3;
		rows = new Row[rowCount];
		startX = new int[rowCount];
		startY = new int[rowCount];
		controlX = new int[rowCount];
		controlY = new int[rowCount];
		endX = new int[rowCount];
		endY = new int[rowCount];
		for (int i = 0; i < rowCount; i++) {
			rows[i] = new Row(this);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// rowGap and unit below scale the lane ends and the label padding to the measured size.
		viewWidth = this.getMeasuredWidth();
		int specHeight = MeasureSpec.getSize(heightMeasureSpec);
		if (specHeight < 0) {
			viewHeight = viewWidth;
		} else {
			viewHeight = specHeight;
		}

		setMeasuredDimension(viewWidth, viewHeight);

		rowGap = viewHeight / 12;
		unit = viewWidth / 100;
	}

	/**
	 * Removing pending messages first keeps a single frame loop running however often this is
	 * called.
	 */
	public final void scheduleFrame() {
		frameHandler.removeMessages(0);
		frameHandler.sendEmptyMessageDelayed(0, frameInterval);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// The loop stops itself while the view is hidden, so attaching starts it again.
		scheduleFrame();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public final void addTexts(final ArrayList arr) {
		// Runs on the UI thread's queue, the thread the frame handler and onDraw use; each call
		// appends the texts and recomputes every lane curve from the current size.
		post(new Runnable() {
			@Override
			public void run() {
				texts.addAll(arr);
				if (!hasTexts()) {
					return;
				}
				for (int i = 0; i < rowCount; i++) {
					// With three lanes the odd branch applies: startX is width times (2 + i) / 6,
					// so a 600-pixel view starts lanes at 200, 300 and 400, while controlX is 0,
					// 300 and 600, bowing the outer lanes outward; dividing by rowCount - 1 needs
					// at least two lanes.
					if (rowCount % 2 == 0) {
						startX[i] = viewWidth * (rowCount / 2 + 1 + i) / (rowCount * 2 + 1);
					} else {
						startX[i] = viewWidth * (rowCount / 2 + 1 + i) / (rowCount * 2);
					}
					startY[i] = viewHeight - rowGap;
					endX[i] = startX[i];
					endY[i] = rowGap;
					controlX[i] = viewWidth * i / (rowCount - 1);
					controlY[i] = viewHeight / 2;
					// A later call only adds texts; the rows already hold their items.
					for (int j = rows[i].items.size(); j < rows[i].capacity; j++) {
						Item item = new Item(WidgetFloatText.this);
						item.label = (String) texts.get(textIndex % texts.size());
						item.bounds = new Rect();
						textIndex++;
						// With capacity four, items begin at progress 0, 0.25, 0.5 and 0.75.
						item.progress = j * 1.0f / rows[i].capacity;
						int x = bezierX(startX[i], controlX[i], endX[i], item.progress);
						int y = bezierY(startY[i], controlY[i], endY[i], item.progress);
						item.bounds.set(x, y, x, y);
						rows[i].items.add(item);
					}
				}

				scheduleFrame();
				postInvalidate();
			}
		});
	}

	public final boolean hasTexts() {
		return texts != null && texts.size() > 0;
	}

	public final int getTextCount() {
		return texts == null ? 0 : texts.size();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (selectedItem != null) {
			canvas.drawRect(selectedItem.bounds, paint);
		}

		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < rows[i].items.size(); j++) {
				Item item = (Item) rows[i].items.get(j);

				// Size and alpha drop one step per screenHeight/48 pixels from the vertical
				// centre: on a 1920-pixel screen (base 64, step 40) a label 200 pixels off centre
				// gets size 59 and alpha 175; alpha stays at least 100.
				int textSize = textSizeBase
						- Math.abs(item.bounds.bottom - viewHeight / 2) / (ScreenInfo.screenHeight / 48);
				paint.setTextSize(textSize);
				int alpha = 255 - 16 * ((Math.abs(item.bounds.bottom - viewHeight / 2)) / (ScreenInfo.screenHeight / 48));
				if (alpha < 100) {
					alpha = 100;
				}
				paint.setAlpha(alpha);
				Rect bounds = new Rect();
				paint.getTextBounds(item.label, 0, item.label.length(), bounds);
				int textHeight = bounds.height();
				int textWidth = bounds.width();

				// Rebuilds the box centred on the curve point with its bottom on the curve, padded
				// by unit on each side and two units above; touches are tested against this box.
				int c = (item.bounds.left + item.bounds.right) / 2;
				item.bounds.set(c - textWidth / 2 - unit, item.bounds.bottom - textHeight - unit * 2,
						c + textWidth / 2 + unit, item.bounds.bottom);
				canvas.drawText(item.label, c, item.bounds.top + unit + textHeight * .85f,
						paint);

				if (selectedItem != null) {
					canvas.drawRect(selectedItem.bounds, paint);
				}
			}
		}
	}

	/**
	 * Quadratic Bezier (1-t)^2 start + 2(1-t)t control + t^2 end, truncated to int; t = 0.5 gives
	 * start/4 + control/2 + end/4.
	 */
	static int bezierX(int startX, int controlX, int endX, float t) {
		int x = (int) (((1 - t) * (1 - t) * startX) + (2 * (1 - t) * t * controlX) + (t * t * endX));
		return x;
	}

	static int bezierY(int startY, int controlY, int endY, float t) {
		int y = (int) (((1 - t) * (1 - t) * startY) + (2 * (1 - t) * t * controlY) + (t * t * endY));
		return y;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event goes to the detector; returning true below keeps the rest of the gesture
		// coming to this view.
		gestureDetector.onTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			selectedItem = null;
			invalidate();
		}
		return true;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		itemClickListener = l;
	}
}
