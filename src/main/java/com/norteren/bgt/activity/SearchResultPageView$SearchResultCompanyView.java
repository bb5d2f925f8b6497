package com.norteren.bgt.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.ListBaseAdapter;

/**
 * Company tab of the search results; it loads one batch, and further pull-ups only show a toast.
 */
class SearchResultCompanyView extends AbstractPageView implements PullToRefreshBase.OnRefreshListener2<ListView> {

	PullToRefreshListView listView;

	ListBaseAdapter adapter = new SearchCompanyAdapter(this);
	
	WidgetTip tip;
	
	boolean firstLoad = true;
	boolean loading;
	
	private AdapterView.OnItemClickListener itemClickListener = new SearchCompanyItemClickListener(this);
	
	private WidgetTip.OnButtonClickListener buttonClickListener = new SearchCompanyButtonListener(this);
	
	final SearchResultPageView parent;

	/**
	 * Returns false so it can be used inside a boolean expression; it marks the current load as
	 * finished.
	 */
	static boolean clearLoading(SearchResultCompanyView view) {
		view.loading = false;
		return false;
	}

	static boolean clearFirstLoad(SearchResultCompanyView view) {
		view.firstLoad = false;
		return false;
	}
	
	SearchResultCompanyView(SearchResultPageView parent) {
		this.parent = parent;
		
		contentView = View.inflate(parent.context, R.layout.layout_listview, null);
		
		tip = (WidgetTip)contentView.findViewById(R.id.layout_tip);
		tip.setOnButtonClickListener(buttonClickListener);
		
		listView = (PullToRefreshListView) contentView.findViewById(R.id.listview);
		listView.setMode(Mode.BOTH); 
		listView.setOnRefreshListener(this);
		listView.getLoadingLayoutProxy().setHeadText(null);
		listView.getLoadingLayoutProxy().setHeadSubText(null);
		listView.getLoadingLayoutProxy().setHeadDrawable(null);
		
		ListView lv = listView.getRefreshableView();
		lv.setCacheColorHint(0);
		lv.setScrollingCacheEnabled(false);
		lv.setOnItemClickListener(itemClickListener);
		// Shares the parent's touch listener so touches on both tab lists are handled alike.
		lv.setOnTouchListener(parent.touchListener);
		
		listView.setAdapter(adapter);
	}

	@Override
	public final void initViews() {		
		tip.reset();
		// Unregistered here and registered again in trackPage, so the download handler is active
		// only while the page is shown.
		EventHandler.removeEventHandler(getEvents(), eventHandler);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		listView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMore();
	}

	@Override
	public final void trackPage() {
		super.trackPage();
		
		if(!adapter.hasItems()) {
			// Posted so the first load starts after the view is attached and laid out.
			contentView.post(new CompanyRefreshRunnable(this));
		} else {
			adapter.notifyDataSetChanged();
		}
		
		EventHandler.addEventHandler(getEvents(), eventHandler);
	}
	
	@Override
	public final void onPause() {	
		adapter.notifyDataSetChanged();
	}
	
	final void loadMore() {
		// The loading flag keeps repeated pull-ups from starting more than one load at a time.
		if(!loading) {
			// A load is allowed before the first result or while the list is still empty;
			// otherwise there is nothing more to fetch.
			if(firstLoad || !adapter.hasItems()) {
				loading = true;
				if(!adapter.hasItems()) {
					// The tip appears only for an empty list, so a list that already has rows
					// keeps showing them.
					tip.setMode(8);
				}
				JKApp.instance.runTask(new CompanySearchLoader(this));
			} else {
				listView.onRefreshComplete();
				AppUtils.showToastById(R.string.msg_no_more_data);
			}
		}
	}
	
	private EventHandler eventHandler = new CompanyDownloadHandler2(this);
	
	private static Event[] getEvents() {
		return new Event[] {Event.onDownloadOK};
	}
	

}
