/*
 * Activity that shows success or failure of a submission, chosen from the boolean submitStatus
 * extra, and posts SubmitResultAnimationRunnable on the content view with a 2500 ms delay. Without
 * the extra it finishes at once. The back key is swallowed, and onAnimationEnd finishes the
 * activity.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;

public class SubmitResultActivity extends Activity implements Animation.AnimationListener {

	View delayView;
	
	private Runnable finishRunnable = new SubmitResultAnimationRunnable(this);
	

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(delayView != null) {
			delayView = null;
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Finishes when any animation this listener is attached to ends.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The extra is known to be present past this check, so the defaults passed to
		// getBooleanExtra below never take effect.
		if(!this.getIntent().hasExtra("submitStatus")) {
			this.finish();
			return;
		}
		
		boolean status = this.getIntent().getBooleanExtra("submitStatus", false);
		this.setContentView(R.layout.activity_submit_result);
		
		ImageView statusImage = (ImageView)findViewById(R.id.image_status);
		TextView textView = (TextView)findViewById(R.id.text_status);
		
		status = this.getIntent().getBooleanExtra("submitStatus", true);
		if(status) {
			statusImage.setImageResource(R.drawable.suggest_success);
			textView.setText(R.string.msg_submit_ok);
		} else {
			statusImage.setImageResource(R.drawable.suggest_failure);
			textView.setText(R.string.msg_submit_fail);
		}	
		
		delayView = findViewById(R.id.layout_content);
		// The runnable runs on the UI thread 2500 ms after this call.
		delayView.postDelayed(finishRunnable, 2500);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch(keyCode) {
		// Back is consumed by returning true, so it cannot leave this screen; other keys keep the
		// default handling.
		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

}
