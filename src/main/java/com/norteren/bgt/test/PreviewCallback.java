package com.norteren.bgt.test;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

final class PreviewCallback implements SurfaceHolder.Callback {

	final DMTestActivity activity;
	Camera camera;

	PreviewCallback(DMTestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder surfaceholder) {
		// Opens the default camera; if setting the display fails it is released here, otherwise it
		// is held until the surface is destroyed.
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(surfaceholder);
		} catch (IOException e) {
			camera.release();
			camera = null;
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
	}
}
