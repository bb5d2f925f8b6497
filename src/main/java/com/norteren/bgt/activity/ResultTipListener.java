/*
 * Reacts to the scan result tip buttons. Value 1 requests the product again for the same barcode.
 * Value 9 returns to scanning: the camera scanner with request code 1 when mode is 0, or the
 * manual entry page otherwise. Cancel and close do nothing.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.CaptureActivity;
import com.norteren.bgt.ui.WidgetTip;

final class ResultTipListener implements WidgetTip.OnButtonClickListener { 
	ScanResultPageView view;
	
	ResultTipListener(ScanResultPageView view) {
		this.view = view;
	}
	
	public void onCancelClick() {
	}

	@Override
	public void onButtonClick(int buttonCount) {
		if (buttonCount == 1)
    		ScanResultPageView.requestProduct(view, view.code);
    	else if (buttonCount == 9) {
    		if (view.mode == 0) {
    			Intent intent = new Intent(view.context, CaptureActivity.class);
    	        intent.setAction("com.google.zxing.client.android.SCAN");
    	        ((Activity) view.context).startActivityForResult(intent, 1);
    		} else
    			view.container.replacePage(new ScanManualPageView(view.context, view.container));
    	}
	}

	public void onCloseClick() {
	}
}
