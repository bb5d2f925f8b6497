/*
 * Receives layout and data events for a PageViewTousu and updates the home activity and the page.
 * Each callback returns early once contentView is null. When progress is showing, the problem and
 * industry callbacks hide it and either display the list or show a failure toast if the list is
 * null or empty.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

final class TousuEventHandler extends EventHandler {

	PageViewTousu pageView;
	
	TousuEventHandler(PageViewTousu oPage){
		pageView = oPage;
	}
	
	/**
	 * A drop in height of more than 1/8 of the screen height hides the back button. A rise past 3/5
	 * of the screen shows it again on a later pass.
	 */
	@Override
	public void onViewSizeChanged(int w, int h, int oldw, int oldh) {
		if (null == pageView.contentView)
    		return;

		HomeActivity parent = (HomeActivity) pageView.contentView.getContext();
		// On a 1600 px screen, shrinking by more than 200 px hides the button, and growing to over
		// 960 px posts ShowBarRunnable.
		if (oldh - h > ScreenInfo.screenHeight / 8)
			parent.getBackButton().setVisibility(View.GONE);
		else if (h > oldh && h > ScreenInfo.screenHeight * 3 / 5) 
			pageView.contentView.post(new ShowBarRunnable(this, parent));
	}
	
	@Override
	public void onGetProblemList(String vendor, List problemList) {
		if (null == pageView.contentView)
    		return;
		
		HomeActivity parent = (HomeActivity) pageView.contentView.getContext();
		if (parent.isProgressShowing()) {
			parent.hideProgress();
			
			if (problemList != null && problemList.size() > 0) 
				pageView.displayProblem();
			else
				AppUtils.showToastById(R.string.tousu_get_problem_failed);
		}
	}
		
	@Override
	public void onGetIndustryList(ArrayList industries) {
		if (null == pageView.contentView)
    		return;
		
		HomeActivity parent = (HomeActivity) pageView.contentView.getContext();
		// With no progress showing, the industries are refreshed without any check of the list.
		if (!parent.isProgressShowing()) 
			pageView.refreshIndustry();
		else {
			parent.hideProgress();
			
			if (industries != null && industries.size() > 0)
				pageView.displayIndustry();
			else
				AppUtils.showToastById(R.string.tousu_get_problem_failed);
		}
	}
}
