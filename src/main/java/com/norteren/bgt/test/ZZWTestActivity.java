/*
 * On creation, opens SubmitResultActivity right away with a boolean submitStatus; clicks on
 * MarqueeTextView views are logged with their integer tag.
 */
package com.norteren.bgt.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.norteren.bgt.Logger;
import com.norteren.bgt.activity.SubmitResultActivity;
import com.norteren.bgt.ui.MarqueeTextView;

public class ZZWTestActivity extends Activity implements OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = new Intent();
		intent.setClass(this, SubmitResultActivity.class);
		// The status is true when the current millisecond count is even, so either outcome can
		// appear on any launch.
		intent.putExtra("submitStatus", System.currentTimeMillis()%2 == 0);
		startActivity(intent);
		
	}

	@Override
	public void onClick(View view) {
		if (view instanceof MarqueeTextView) {
			// The view's tag is cast to Integer, so a null or non-Integer tag throws.
			Logger.debug("clicked: " + ((Integer) view.getTag()).intValue());
		}
	}
}
