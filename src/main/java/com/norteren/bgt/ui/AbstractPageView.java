package com.norteren.bgt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for a page that is not an Activity. Subclasses build the view and put it in contentView;
 * onShow runs when the page comes on top and onHide when it is covered or removed, and the other
 * hooks default to doing nothing.
 */
abstract public class AbstractPageView {
	public View contentView;
	
	public AbstractPageView() {
	}

	/**
	 * 保存状态
	 */
	public void onSaveState(Bundle outState) {
		
	}

	/**
	 * 恢复状态
	 */
	public void onRestoreState(Bundle savedInstanceState) {
		
	}
	
	/**
	 * Runs on the top page when the activity starts, just before onResume.
	 */
	public void onStart() {
		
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
	
	abstract public void onHide();

	public void onShow() {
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
