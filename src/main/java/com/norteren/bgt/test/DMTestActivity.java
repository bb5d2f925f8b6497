/*
 * Test screen that shows a camera preview and receives scan results. The layout's surface gets a
 * PreviewCallback, which opens the camera when the surface appears and releases it when it goes.
 * onActivityResult passes the "SCAN_RESULT" extra to a ScanResultHandler run through
 * JKApp.runTask.
 */
package com.norteren.bgt.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;

public class DMTestActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_activity_dm);

		SurfaceView view = (SurfaceView) findViewById(R.id.scan_surface);
		SurfaceHolder holder = view.getHolder();
		holder.addCallback(callback);
		// Push-buffer surfaces are what camera preview requires on older Android versions.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Field initializers run before onCreate, so the callback exists when it is registered.
	 */
	SurfaceHolder.Callback callback = new PreviewCallback(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		System.out.println("Data = " + data);

		// A result with no data intent is ignored.
		if (data != null) {
			String contents = data.getStringExtra("SCAN_RESULT");
			JKApp.runTask(new ScanResultHandler(this, contents));
		}
	}
}
