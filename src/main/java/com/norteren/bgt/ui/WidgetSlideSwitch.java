/*
 * Draws an on/off slide switch from three bitmaps. isRight picks the on or off background, and
 * thumbX is the centre of the thumb. Touches move thumbX, and a release picks the side by the
 * view's midpoint. slideRunnable and handler then pass control back and forth, moving the thumb 3
 * px per step until it reaches an edge. onMeasure fixes the size to the off bitmap and creates
 * bgRect and thumbRect, which onDraw needs.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norteren.bgt.R;

public class WidgetSlideSwitch extends View implements View.OnTouchListener {

	private Rect bgRect;
	private Rect thumbRect;
	private Paint paint;
	boolean isRight = false;
	Bitmap onBitmap, offBitmap, thumbBitmap;

	private OnSwitchChangeListener switchListener;

	public WidgetSlideSwitch(Context context) {
		super(context);
		initView();
	}

	public WidgetSlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void setIsRight(boolean isRight) {
		setIsRight(isRight, false);
	}

	/**
	 * Notifies the listener on every call, even if the value is unchanged. Without isNeedMove the
	 * thumb jumps: to 0, or to onBitmap width plus half the thumb, which onDraw clamps to the
	 * right edge.
	 */
	public void setIsRight(boolean isRight, boolean isNeedMove) {
		this.isRight = isRight;
		if (isNeedMove) {
			// Places the thumb's left edge a quarter of its width in, strictly inside the stop
			// bounds, so slideRunnable can start moving it. With a 40 px thumb, thumbX = 20 + 10 =
			// 30, giving a left edge of 10.
			thumbX = thumbBitmap.getWidth() / 2 + thumbBitmap.getWidth() / 4;
			handler.post(slideRunnable);
		} else {
			if (isRight)
				thumbX = onBitmap.getWidth() + thumbBitmap.getWidth() / 2;
			else
				thumbX = 0;
		}
		if (switchListener != null)
			switchListener.onSwitchChanged(isRight);
		postInvalidate();
	}

	/**
	 * Each message redraws and reposts slideRunnable, which forms the animation loop until the
	 * runnable returns early.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			invalidate();
			handler.post(slideRunnable);
		}
	};
	Runnable slideRunnable = new Runnable() {

		@Override
		public void run() {

			// Stops once the left edge reaches 0 or offWidth - thumbWidth. With off 100 and thumb
			// 40, it stops at thumbX ≤ 20 or ≥ 80, so a thumb already at rest does not move.
			if (thumbX - thumbBitmap.getWidth() / 2 <= 0 || thumbX - thumbBitmap.getWidth() / 2 >= offBitmap.getWidth() - thumbBitmap.getWidth()) {
				return;
			} else {
				if (isRight) {
					thumbX = thumbX + 3;
				} else {
					thumbX = thumbX - 3;
				}
			}
			handler.sendEmptyMessage(0);
		}
	};
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the measure specs; the view is always exactly the off bitmap's size.
		setMeasuredDimension(offBitmap.getWidth(), offBitmap.getHeight());
		this.bgRect = new Rect(0, 0, offBitmap.getWidth(), offBitmap.getHeight());
		int top = (offBitmap.getHeight() - thumbBitmap.getHeight()) / 2;
		this.thumbRect = new Rect(0, top, thumbBitmap.getWidth(), top + thumbBitmap.getHeight());
	}

	private void initView() {
		paint = new Paint();
		// Decoded once per instance. The on bitmap is scaled into bgRect, which is sized from the
		// off bitmap.
		onBitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.on));
		offBitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.off));
		thumbBitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.slide_bar));
		setOnTouchListener(this);
	}

	// 滑块中心的横坐标
	float thumbX;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.isRight) {
			canvas.drawBitmap(onBitmap, null, this.bgRect, this.paint);
		} else {
			canvas.drawBitmap(offBitmap, null, this.bgRect, this.paint);
		}

		// Keeps the thumb inside the background. With off 100, thumb 40 and thumbX 110, the left
		// edge of 90 is clamped to 60.
		int thumbLeft = (int) (thumbX - thumbBitmap.getWidth() / 2);
		if (thumbLeft > offBitmap.getWidth() - thumbBitmap.getWidth()) {
			thumbLeft = offBitmap.getWidth() - thumbBitmap.getWidth();
		}
		if (thumbLeft < 0) {
			thumbLeft = 0;
		}

		this.thumbRect.set(thumbLeft, this.thumbRect.top, thumbLeft + this.thumbRect.width(), this.thumbRect.bottom);
		canvas.drawBitmap(thumbBitmap, null, this.thumbRect, this.paint);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:// 触摸屏幕时刻

			// Only the right and bottom bounds are checked here.
			if (motionEvent.getX() > getWidth() || motionEvent.getY() > getHeight()) {// 如果操作超出了有效范围，忽略该操作
				return false;
			}

			thumbX = motionEvent.getX();

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The release side is judged against the view's own horizontal midpoint.
			if (motionEvent.getX() > getWidth() / 2) {
				isRight = true;
			} else {
				isRight = false;
			}

			if (switchListener != null)
				switchListener.onSwitchChanged(isRight);
			// Starts the slide from the release point. The listener has already been told the new
			// side, even if it did not change.
			handler.post(slideRunnable);
			break;
		case MotionEvent.ACTION_MOVE:// 滑动事件
			thumbX = motionEvent.getX();
			// Half of the off bitmap width equals the release midpoint, because onMeasure sets the
			// width to that bitmap.
			if (thumbX >= offBitmap.getWidth() / 2) {
				this.isRight = true;
			} else {
				this.isRight = false;
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	public final void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener) {
		switchListener = onSwitchChangeListener;
	}

	public static interface OnSwitchChangeListener {

		public abstract void onSwitchChanged(boolean isRight);
	}
}
