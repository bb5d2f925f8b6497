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
 * Event tab of the search results; it loads one batch, and further pull-ups only show a toast.
 */
class SearchResultEventView extends AbstractPageView implements PullToRefreshBase.OnRefreshListener2<ListView> {

	PullToRefreshListView listView;

	ListBaseAdapter adapter = new SearchEventAdapter(this);
	
	WidgetTip tip;
	
	boolean firstLoad = true;
	boolean loading;
	
	private AdapterView.OnItemClickListener itemClickListener = new SearchEventItemClickListener(this);
	
	private WidgetTip.OnButtonClickListener buttonClickListener = new SearchEventButtonListener(this);
	
	final SearchResultPageView parent;

	/**
	 * Returns false so it can be used inside a boolean expression; it marks the current load as
	 * finished.
	 */
	static boolean clearLoading(SearchResultEventView view) {
		view.loading = false;
		return false;
	}

	static boolean clearFirstLoad(SearchResultEventView view) {
		view.firstLoad = false;
		return false;
	}
	
	SearchResultEventView(SearchResultPageView parent) {
		this.parent = parent;
		
		contentView = View.inflate(parent.context, R.layout.layout_listview, null);
		
		tip = (WidgetTip)contentView.findViewById(R.id.layout_tip);
		tip.setOnButtonClickListener(buttonClickListener);
		
		this.listView = (PullToRefreshListView)contentView.findViewById(R.id.listview);
		listView.setMode(Mode.BOTH); 
		listView.setOnRefreshListener(this);
		listView.getLoadingLayoutProxy().setHeadText(null);
		listView.getLoadingLayoutProxy().setHeadSubText(null);
		listView.getLoadingLayoutProxy().setHeadDrawable(null);
		
		ListView lv = listView.getRefreshableView();
		lv.setCacheColorHint(0);
		lv.setScrollingCacheEnabled(false);
		lv.setOnItemClickListener(itemClickListener);
		
		lv.setOnTouchListener(parent.touchListener);	
		
		listView.setAdapter(adapter);
	}

	@Override
	public final void initViews() {		
		tip.reset();
		// Paired with addEventHandler in trackPage, so downloads are handled only while the page
		// is shown.
		EventHandler.removeEventHandler(getEvents(), eventHandler);
	}

	
	private EventHandler eventHandler = new SearchEventDownloadHandler(this);
	
	private static Event[] getEvents() {
		return new Event[] {Event.onDownloadOK};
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
		// Unlike the company tab, the tip is also reset on every track.
		tip.reset();
		if(!adapter.hasItems()) {
			// Posted so the first load starts after the view is attached and laid out.
			contentView.post(new SearchEventRefreshRunnable(this));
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
			// otherwise only a toast is shown.
			if(firstLoad || !adapter.hasItems()) {
				loading = true;
				if(!adapter.hasItems()) {
					tip.setMode(8);
				}
				JKApp.instance.runTask(new SearchEventLoader(this));
			} else {
				listView.onRefreshComplete();
				AppUtils.showToastById(R.string.msg_no_more_data);
			}
		}
	}
	

}
