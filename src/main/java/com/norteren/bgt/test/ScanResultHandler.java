/*
 * Holds a scanned code for a BackgroundTask; runFront prints it to standard output, and runBack
 * calls replace on ApiUrls.BARCODE_URL with it.
 */
package com.norteren.bgt.test;

import com.norteren.bgt.ApiUrls;
import com.norteren.bgt.BackgroundTask;

final class ScanResultHandler implements BackgroundTask {

	final DMTestActivity activity;
	final String code;

	ScanResultHandler(DMTestActivity activity, String code) {
		super();
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void runFront() {
		System.out.println("code = " + code);
	}

	@Override
	public final void runBack() {
		ApiUrls.BARCODE_URL.replace("%code%", code);
	}
}
