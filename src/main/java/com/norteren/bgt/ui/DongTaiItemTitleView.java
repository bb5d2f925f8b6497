/*
 * Draws one line of text: the first string, a suffix string resource, then the second string, side
 * by side on a baseline at 80% of the view height. Text size comes from the screen width, and when
 * the view is selected both strings switch to a grey while the suffix keeps its own color.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;

public class DongTaiItemTitleView extends View {
	private int suffixResId = R.string.str_price_suffix;
	private String firstText;
	private String secondText;
	private int firstColor = 0xff333333;
	private int secondColor = 0xffB50505;
	private int fontSize;
	private int selectedColor = 0xffACACAC;

	public DongTaiItemTitleView(Context context) {
		super(context);
		initFontSize();
	}

	public DongTaiItemTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFontSize();
	}

	public DongTaiItemTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFontSize();
	}

	public void setStrings(String str1, String str2) {
		setStrings(str1, str2, 0, true);
	}

	/**
	 * With needcnt set and more than 10 characters across both trimmed strings, each string longer
	 * than 5 is cut to 5 plus "...". Example: "1234567" with "890" totals 10 and both stay; with
	 * "8901" it totals 11, giving "12345..." and "8901". A sufXId of 0 keeps the current suffix.
	 */
	public void setStrings(String str1, String str2, int sufXId, boolean needcnt) {
		this.firstText = str1 == null ? "" : str1.trim();
		this.secondText = str2 == null ? "" : str2.trim();

		final int YUAN_WAN_LENGTH = 5;
		if (needcnt && (firstText.length() + secondText.length() > YUAN_WAN_LENGTH * 2)) {
			if (firstText.length() > YUAN_WAN_LENGTH) {
				firstText = firstText.substring(0, YUAN_WAN_LENGTH) + "...";
			}
			if (secondText.length() > YUAN_WAN_LENGTH) {
				secondText = secondText.substring(0, YUAN_WAN_LENGTH) + "...";
			}
		}

		if (sufXId != 0) {
			this.suffixResId = sufXId;
		}

		invalidate();
	}

	public void setColors(int first, int second) {
		this.firstColor = first;
		this.secondColor = second;

		invalidate();
	}

	public void setFont(int font) {
		this.fontSize = (int) font;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		int fh4y = this.getHeight() * 8 / 10;

		if (isSelected() == true) {
			paint.setColor(selectedColor);
		} else {
			paint.setColor(firstColor);
		}
		paint.setTextSize(fontSize);
		canvas.drawText(firstText, 0, fh4y, paint);
		float w4y = paint.measureText(firstText);

		// The suffix is drawn a tenth smaller, with a gap of screenWidth / 100 on each side.
		// Example: a screen width of 720 gives font 32, suffix size 29 and gaps of 7.
		String suffix = getContext().getString(suffixResId);
		paint.setColor(secondColor);
		paint.setTextSize(fontSize - fontSize / 10);
		w4y += ScreenInfo.screenWidth / 100;
		canvas.drawText(suffix, w4y, fh4y, paint);
		w4y += ScreenInfo.screenWidth / 100;
		w4y += paint.measureText(suffix);

		if (isSelected() == true) {
			paint.setColor(selectedColor);
		} else {
			paint.setColor(firstColor);
		}
		paint.setTextSize(fontSize);
		canvas.drawText(secondText, w4y, fh4y, paint);
	}

	private void initFontSize() {
		this.fontSize = ScreenInfo.screenWidth / 22;
	}
}
