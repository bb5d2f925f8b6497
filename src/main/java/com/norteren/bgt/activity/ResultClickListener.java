/*
 * Back pops the scan result page. The action text puts a new TouSuPOJO in the static
 * PageViewTousu.currentTousu, fills it with the product's firm name and name, and then selects
 * page 4 of HomeActivity.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.pojo.TouSuPOJO;

final class ResultClickListener implements View.OnClickListener {

	ScanResultPageView view;
	
	ResultClickListener(ScanResultPageView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (v == view.backButton) {
			view.container.popPage();
		} else if (v == this.view.actionText) {
			PageViewTousu.currentTousu = new TouSuPOJO();
            PageViewTousu.currentTousu.mCompany = view.product.mFirmName;
            PageViewTousu.currentTousu.mProduct = view.product.mName;
            ((HomeActivity) view.context).selectPage(4);
		}
	}	
}
