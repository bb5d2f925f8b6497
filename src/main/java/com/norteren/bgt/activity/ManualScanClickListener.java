/*
 * Handles clicks on the manual barcode page. submitIcon pops the page, and confirmView replaces
 * the page with a scan result page for the typed code.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;

final class ManualScanClickListener implements View.OnClickListener {
	ScanManualPageView view;
	
	ManualScanClickListener(ScanManualPageView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (v == view.submitIcon)
			view.container.popPage();
		else if (v == view.confirmView) {
			String code = view.manualInput.getText().toString();
			// Empty or whitespace-only input shows a prompt and returns before the keyboard is
			// hidden.
			if (TextUtils.isEmpty(code) || TextUtils.isEmpty(code.trim())) {
				AppUtils.showToastById(R.string.prompt_input_barcode);
				return;
			}
			view.container.replacePage(new ScanResultPageView(view.context, view.container, code, 1));
		}
		
		AppUtils.hideSoftKeyboard((Activity) view.context);
	}	
}
