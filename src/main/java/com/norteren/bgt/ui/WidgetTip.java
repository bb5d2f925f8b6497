/*
 * Shows either an animated loading indicator or an image, a text and an optional button for one
 * numbered state, all inflated once from a layout. The state field is shared by setState(), show()
 * and the click handler, so a click reports whichever state was last set, even one set without
 * showing it.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;

/**
 * The state view over a page's list: 1 load failed, 3 no data, 4 message, 6 no network,
 * 7 no comment, 8 loading, 9 no scan result. Its button reports the current state, or 2 (back)
 * in the message state.
 */
public class WidgetTip extends FrameLayout implements View.OnClickListener {

	public interface OnButtonClickListener {
		void onButtonClick(int state);
	}

	/**
	 * 0 after reset(); show() with 0 or any number the switch does not list falls to the
	 * load-failed look.
	 */
	private int state;
	private OnButtonClickListener listener;
	private View errorContainer;
	private ImageView errorImage;
	private TextView errorText;
	private Button button;
	private View loadingContainer;
	private ImageView loadingImage;

	public WidgetTip(Context context) {
		this(context, null);
	}

	public WidgetTip(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.widget_tip, this);
		errorContainer = findViewById(R.id.container_error);
		errorImage = (ImageView) findViewById(R.id.error_image);
		errorText = (TextView) findViewById(R.id.error_tv_msg);
		button = (Button) findViewById(R.id.error_btn_one);
		loadingContainer = findViewById(R.id.container_loading);
		loadingImage = (ImageView) findViewById(R.id.imageview_loading);
		button.setOnClickListener(this);
		// The tip covers the list under it, so touches stop here.
		setClickable(true);
	}

	public void setOnButtonClickListener(OnButtonClickListener l) {
		listener = l;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void show(int state) {
		this.state = state;
		show();
	}

	/**
	 * The text is set after show(), so it replaces the state's default text while the image and
	 * button stay those of the state.
	 */
	public void showMessage(int state, String text) {
		show(state);
		errorText.setText(text);
	}

	public void show() {
		// Stopped first so a loading animation does not keep running after the tip moves to
		// another state.
		stopLoading();
		setVisibility(View.VISIBLE);
		if (state == 8) {
			errorContainer.setVisibility(View.GONE);
			loadingContainer.setVisibility(View.VISIBLE);
			Drawable d = loadingImage.getDrawable();
			if (d instanceof AnimationDrawable)
				((AnimationDrawable) d).start();
			return;
		}
		loadingContainer.setVisibility(View.GONE);
		errorContainer.setVisibility(View.VISIBLE);
		// A button text of 0 hides the button, as state 7 does; every other state shows retry
		// unless its case sets another text.
		int image, text, buttonText = R.string.tip_retry;
		switch (state) {
		case 3:
			image = R.drawable.error_iv_no_data;
			text = R.string.tip_no_data;
			break;
		case 4:
			image = R.drawable.error_iv_no_search_result;
			text = R.string.tip_no_result;
			buttonText = R.string.tip_back;
			break;
		case 6:
			image = R.drawable.error_iv_no_net;
			text = R.string.no_connection;
			break;
		case 7:
			image = R.drawable.error_iv_no_comment;
			text = R.string.tip_no_comment;
			buttonText = 0;
			break;
		case 9:
			image = R.drawable.error_iv_no_scan_result;
			text = R.string.tip_no_scan_result;
			buttonText = R.string.tip_scan_again;
			break;
		default:
			image = R.drawable.error_iv_net_error;
			text = R.string.tip_load_failed;
			break;
		}
		errorImage.setImageResource(image);
		errorText.setText(text);
		if (buttonText == 0)
			button.setVisibility(View.GONE);
		else {
			button.setVisibility(View.VISIBLE);
			button.setText(buttonText);
		}
	}

	public void hide() {
		stopLoading();
		setVisibility(View.GONE);
	}

	/**
	 * After this, a show() without a state draws the load-failed look.
	 */
	public void reset() {
		state = 0;
		hide();
	}

	private void stopLoading() {
		Drawable d = loadingImage.getDrawable();
		if (d instanceof AnimationDrawable)
			((AnimationDrawable) d).stop();
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onButtonClick(state == 4 ? 2 : state);
	}
}
