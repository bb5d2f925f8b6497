/*
 * A page that lets the user type a code by hand instead of scanning it; both the submit icon and
 * the confirm text route their clicks to one shared ManualScanClickListener.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;

class ScanManualPageView extends AbstractPageView {

	PageViewContainer container;

	Context context;

	EditText manualInput;
	TextView confirmView;
	ImageView submitIcon;

	/**
	 * One listener instance for both clickable views, created with this page as its argument.
	 */
	private View.OnClickListener clickListener = new ManualScanClickListener(this);

	ScanManualPageView(Context ctx, PageViewContainer container) {
		this.context = ctx;
		this.container = container;

		contentView = View.inflate(context, R.layout.scan_manual, null);

		manualInput = (EditText) this.contentView.findViewById(R.id.input);
		submitIcon = (ImageView) this.contentView.findViewById(R.id.submit_icon);
		confirmView = (TextView) this.contentView.findViewById(R.id.input_click);

		submitIcon.setOnClickListener(clickListener);
		confirmView.setOnClickListener(clickListener);
	}

	@Override
	public final void onShow() {
		super.onShow();
	}

	@Override
	public final void onHide() {

	}
}
