/*
 * Shows what a scanned code resolves to: a pull-to-refresh list whose header holds a product's
 * name, firm and code. Loading runs as a chain of background tasks: loadProduct shows the tip and
 * queues a ProductLoadTask, showProduct fills the header and calls refreshData, and refreshData
 * queues a SearchLoadTask. The initialLoad flag and whether the adapter holds items decide whether
 * a pull-up loads again or only reports that nothing more exists. A result for request code 1
 * either opens the manual entry page or restarts the chain for a new code.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTProductPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.ListBaseAdapter;

import java.io.IOException;

/**
 * Fields are package-visible, and the static helpers below read and write them through a view
 * argument.
 */
class ScanResultPageView extends AbstractPageView {
	
	ImageView backButton;
	
	PullToRefreshListView listView;
	View headerView;
	
	Context context;
	PageViewContainer container;
	
	/**
	 * showProduct reads mName, mFirmName and mId from this object, so it must be non-null before
	 * that call.
	 */
	BGTProductPOJO product;
	ListBaseAdapter adapter = new EventListAdapter(this);
	
	WidgetTip tip;
	private WidgetTip.OnButtonClickListener buttonClickListener = new ResultTipListener(this);
	
	private View.OnClickListener clickListener = new ResultClickListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new ScanResultItemClickListener(this);
	
	View header;
	TextView actionText;
	
	String code;
	int mode;
	
	/**
	 * While true, refreshData always starts a load, even if the adapter already has items;
	 * onResult sets it back to true for a new code.
	 */
	boolean initialLoad = true;

	/**
	 * Gives package code access to the private loadProduct.
	 */
	static void requestProduct(ScanResultPageView view, String code) {
		view.loadProduct(code);
	}

	// fills the list header with the loaded product, then continues loading the list
	static void showProduct(ScanResultPageView view) {
		((TextView)view.headerView.findViewById(R.id.tv_name)).setText(view.product.mName);
		((TextView)view.headerView.findViewById(R.id.tv_firm)).setText(view.product.mFirmName);
		((TextView)view.headerView.findViewById(R.id.tv_code)).setText(view.product.mId);
		view.refreshData();
	}

	/**
	 * Ends the first-load phase, so later pull-ups with rows present only show the toast; the
	 * return value is always false.
	 */
	static boolean clearInitialLoad(ScanResultPageView view) {
		view.initialLoad = false;
		return false;
	}

	/**
	 * Only builds the view tree; the first product load starts in onShow, not here.
	 */
	ScanResultPageView(Context context, PageViewContainer container, String code, int mode) {
		this.context = context;
		this.container = container;
		this.code = code;
		this.mode = mode;
		
		String message = "Code = " + code;
		if(message != null) {
			// The code is logged only at logger level 2 or above, but the flush is attempted
			// either way.
			if(Logger.getLevel() >= 2) {
				Log.i("jkapp", message);
			}
			try {
				Logger.flush();
			} catch(IOException e) {
				// a failed log flush is ignored
			}
		}
		
		contentView = View.inflate(context, R.layout.activity_scan_result, null);
		AppUtils.useSoftwareLayer(contentView);
		
		backButton = (ImageView)contentView.findViewById(R.id.button_back);
		backButton.setOnClickListener(clickListener);
		
		tip = (WidgetTip)contentView.findViewById(R.id.layout_tip);
		tip.setOnButtonClickListener(buttonClickListener);
		
		header = contentView.findViewById(R.id.layout_header);
		
		actionText = (TextView)contentView.findViewById(R.id.text_action);
		actionText.setOnClickListener(clickListener);
		
		this.listView = (PullToRefreshListView)contentView.findViewById(R.id.listview);
		// Both ends can be pulled; the listener ends a pull-down at once, and only a pull-up loads
		// data.
		listView.setMode(Mode.BOTH); 
		listView.setOnRefreshListener(refreshListener);
		// Only the start (pull-down) loading layout is changed, with every label and its drawable
		// set to null.
		listView.getLoadingLayoutProxy(true, false).setPullLabel(null);
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel(null);
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(null);
		listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(null);
		listView.getLoadingLayoutProxy(true, false).setLoadingDrawable(null);
		
		headerView = View.inflate(context, R.layout.cell_event_header3, null);
		
		// Runs on a later pass of the UI thread, after this constructor has returned.
		headerView.post(new ResultTopMarginRunnable(this));
		
		ListView lv = listView.getRefreshableView();
		// The header is added before setAdapter below; older ListView versions reject
		// addHeaderView once an adapter is set.
		lv.addHeaderView(headerView);
		lv.setCacheColorHint(0);
		lv.setScrollingCacheEnabled(false);
		lv.setOnItemClickListener(itemClickListener);
	
		listView.setAdapter(adapter);
		
	}
	
	/**
	 * Queues a ProductLoadTask for the given code on the app's task runner after showing the tip.
	 */
	private void loadProduct(String code) {
		tip.show(8);
		JKApp.instance.runTask(new ProductLoadTask(this, code));
	}

	@Override
	public final void onHide() {	
	}
	
	@Override
	public final void onShow() {
		super.onShow();
		// The product is fetched again on every show, for whatever code is current.
		loadProduct(code);
	}
	
	@Override
	public final void onResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, a cancelled result or null data leave the page unchanged.
		if(requestCode == 1) {
			if(resultCode == Activity.RESULT_OK && data != null) {
				String result = data.getStringExtra("SCAN_RESULT");
				// This exact string opens the manual entry page on top of this one instead of
				// loading a product.
				if(result.equals("manual_scanner")) {
					ScanManualPageView scanPage = new ScanManualPageView(context, container);
					container.pushPage(scanPage);
				} else {
					// A new code starts a new page: its own code, an empty list, paging from the start.
					code = result;
					initialLoad = true;
					adapter.setItems(null);
					header.setVisibility(View.GONE);
					loadProduct(result);
				}
			}
		}
	}
	
	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// A pull-down never reloads; it only ends the refresh indicator.
			listView.onRefreshComplete();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshData();
		}
	};
	
	/**
	 * Example: after clearInitialLoad has run and the list holds rows, a pull-up only completes
	 * the refresh and shows the toast; during the initial load, or while the list is empty, a
	 * SearchLoadTask is queued.
	 */
	final void refreshData() {
		if(!initialLoad && adapter.hasItems()) {
			listView.onRefreshComplete();
			AppUtils.showToastById(R.string.msg_no_more_data);
		} else {			
			JKApp.instance.runTask(new SearchLoadTask(this));
		}
	}
	
}
