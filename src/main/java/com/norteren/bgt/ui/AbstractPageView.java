package com.norteren.bgt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for a page that is not an Activity. Subclasses build the view in initViews and put it in
 * contentView, and the lifecycle hooks default to doing nothing.
 */
abstract public class AbstractPageView {
	public View contentView;
	
	public AbstractPageView() {
	}

	/**
	 * 进入页面
	 */
	public void onInit(Bundle savedInstanceState) {
		
	}

	/**
	 * 恢复状态
	 */
	public void onRestoreState(Bundle savedInstanceState) {
		
	}
	
	public void onPause() {
		
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
	
	/**
	 * Returning false means the page did not handle Back, so the caller goes on with its own
	 * handling.
	 */
	public boolean onBackPressed() {
		return false;
	}
	
	public void onResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	abstract public void initViews();

	public void trackPage() {
		// 以使用友盟的方式给视图命名	
		if(AppUtils.isTablet()) {
			String className = this.getClass().getSimpleName();
			MobclickAgent.onEvent(JKApp.instance, className);
		}
	}
	
	public final View getContentView() {
		return contentView;
	}	
}
