/*
 * Activity offering an app update when VersionInfo.get() reports a new version, and closing at
 * once otherwise. It shows the version description with two buttons: update now starts the
 * download and then closes, update later only closes.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.VersionInfo;

public class UpdateActivity extends Activity implements View.OnClickListener {

	private VersionInfo versionInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// hasNewVersion is called on the result directly, so get() must return non-null here.
		versionInfo = VersionInfo.get();
		
		if(!versionInfo.hasNewVersion()) {
			finish();
			return;
		}
		
		setContentView(R.layout.activity_update);
		
		View rootView = findViewById(R.id.layout_content);
		rootView.setOnTouchListener(new UpdateTouchListener(this));
		
		TextView textView = (TextView)findViewById(R.id.text_title);
		
		// The title reuses the update button's string.
		textView.setText(R.string.button_update);
		
		TextView actionText = (TextView)findViewById(R.id.button_update_now);
		actionText.setText(R.string.msg_update_now);
		actionText.setOnClickListener(this);
		
		actionText = (TextView)findViewById(R.id.button_update_later);
		actionText.setOnClickListener(this);
		actionText.setText(R.string.msg_update_later);
		
		textView = (TextView)findViewById(R.id.text_desp);
		textView.setText(versionInfo.mDesp);
		
	}
	
	@Override	
	public void onClick(View view) {
		// Only the two update buttons get this listener; any other id matches no case and does
		// nothing.
		switch(view.getId()) {
		case R.id.button_update_now:
			versionInfo.startDownload();
			// falls through: the page closes once the download has started
		case R.id.button_update_later:
			finish();
			break;
		}
	}
	
}
