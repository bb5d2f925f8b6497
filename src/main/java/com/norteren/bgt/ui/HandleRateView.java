package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norteren.bgt.pojo.BaoGuangStatus;

/**
 * A ring showing how far an exposure has been handled: the steps reached out of the steps of
 * R.array.dongtai_status that apply (the "rejected" step ends the list and applies only when
 * rejected), with the percentage in the middle.
 */
public class HandleRateView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int percent;
	private boolean rejected;

	public HandleRateView(Context context) {
		super(context);
	}

	public HandleRateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStatus(BaoGuangStatus status) {
		// status must not be null, because ordinal() is called on it.
		rejected = status == BaoGuangStatus.rejected;
		// Example: ordinal 0 gives 1 * 100 / 6 = 16 and ordinal 3 gives 3 * 100 / 6 = 50. Integer
		// division rounds down.
		int ordinal = status.ordinal();
		// Six steps apply when not rejected (index 2 is left out); rejected ends at its third step.
		percent = rejected ? 100 : (ordinal < 2 ? ordinal + 1 : ordinal) * 100 / 6;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of the shorter side. The stroke is centred on the oval, so
		// insetting by a full stroke keeps the ring inside the view.
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(0xffdddddd);
		canvas.drawOval(oval, paint);
		paint.setColor(rejected ? 0xffb50505 : 0xff289ba9);
		// The arc starts at -90 degrees, the top, and sweeps clockwise; 100% closes the ring.
		canvas.drawArc(oval, -90, 360f * percent / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(stroke * 2.5f);
		// The text is 2.5 strokes tall, and its baseline is moved one stroke below the centre so
		// the digits sit about midway.
		canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f + stroke, paint);
	}
}
