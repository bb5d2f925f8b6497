/*
 * Looks up a product by barcode for a ScanResultPageView and shows either the product or an error
 * tip. runBack opens the barcode URL and parses the XML into view.product, and sets status to -1
 * when no stream comes back. runFront runs afterwards and chooses what to show from status and the
 * product.
 */
package com.norteren.bgt.activity;

import android.text.TextUtils;

import com.norteren.bgt.ApiUrls;
import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTProductPOJO;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.io.InputStream;

final class ProductLoadTask implements BackgroundTask {

	ScanResultPageView view;
	String code;
	int status;
	
	ProductLoadTask(ScanResultPageView view, String code) {
		this.view = view;
		this.code = code;
		this.status = 0;
	}
	
	@Override
	public void runFront() {
		if (null == view.contentView)
    		return;

    	// Tip 1 covers both a null stream and a missing product. A product with an empty name
    	// shows tip 9 with the barcode instead.
    	if (status == -1) {
    		view.tip.show(1);
    		Logger.warn("retStream == null");
    	} else if (null == view.product) {
    		view.tip.show(1);
    		Logger.warn("mProduct == null");
    	} else if (TextUtils.isEmpty(view.product.mName))
    		view.tip.showMessage(9, view.context.getResources().getString(R.string.no_product, view.code));
    	else {
    		ScanResultPageView.showProduct(view);
    		view.tip.hide();
    	}
	}

	@Override
	public void runBack() {
		String url = ApiUrls.BARCODE_URL.replace("%code%", this.code);
		InputStream retStream;
		try {
			retStream = HttpDownloader.openStream(url);
			if (retStream == null)
				this.status = -1;				
			else {
				this.status = 0;
				view.product = BGTProductPOJO.parseXml(retStream);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
