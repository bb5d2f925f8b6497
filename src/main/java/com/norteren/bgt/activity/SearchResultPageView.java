/*
 * Search result page for one keyword, with two tabs in a ViewPager: an event list and a company
 * list, each an inner AbstractPageView with its own pull-to-refresh list, tip and adapter. The
 * pager adapter is built on the first onShow; later shows forward to whichever inner page is
 * current and move the slider when the second tab is selected. Both inner pages share one loading
 * rule: loading blocks overlapping requests, firstLoad allows fetching, and once items exist and
 * firstLoad is cleared a pull-up only reports that no more data exists. Each inner page listens
 * for download events only between its onShow and onHide.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.ListBaseAdapter;

/**
 * Fields are package-visible; the tab listeners, the pager adapter and the padding runnable all
 * receive this instance.
 */
class SearchResultPageView extends AbstractPageView {

	ImageView backButton;
	
	Context context;
	PageViewContainer container;
	
	String keyword;
	
	private TextView titleText;
	TextView companyTab;
	TextView eventTab;
	View slider;
	ViewPager viewPager;
	ViewGroup tabLayout;
	private SearchResultPagerAdapter pagerAdapter;
	/**
	 * Both inner views may be null; onShow checks each before forwarding to it.
	 */
	SearchResultEventView eventView;
	SearchResultCompanyView companyView;
	
	private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);
	
	/**
	 * Shared by both inner lists, which install it on their ListViews.
	 */
	View.OnTouchListener touchListener = new SearchResultTouchListener(this);
	
	private View.OnClickListener clickListener = new TabClickListener(this);
	
	SearchResultPageView(Context context, PageViewContainer container, String keyword) {
		this.context = context;
		this.container = container;
		this.keyword = keyword;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.activity_list, null);
		AppUtils.useSoftwareLayer(contentView);
		
		backButton = (ImageView)contentView.findViewById(R.id.button_back);
		backButton.setOnClickListener(clickListener);
		
		titleText = (TextView)contentView.findViewById(R.id.text_title);
		// The keyword fills the format argument of the title string.
		String text = this.context.getString(R.string.title_search_result, keyword);
		titleText.setText(text);
		
		viewPager = (ViewPager)contentView.findViewById(R.id.pager);
		tabLayout = (ViewGroup)contentView.findViewById(R.id.layout_tab);
		
		slider = contentView.findViewById(R.id.line_slider);

		eventTab = (TextView)contentView.findViewById(R.id.text_tab1);
		eventTab.setOnClickListener(clickListener);
		
		companyTab = (TextView)contentView.findViewById(R.id.text_tab2);
		companyTab.setOnClickListener(clickListener);
		
		// Runs on a later UI-thread pass, after construction has finished.
		tabLayout.post(new TabIndicatorPaddingRunnable(this));

	}

	@Override
	public final void onHide() {
	}
	
	@Override
	public final void onShow() {
		// First show: the pager adapter is built once, here rather than in the constructor, and
		// the event tab starts selected.
		if(pagerAdapter == null) {
			pagerAdapter = new SearchResultPagerAdapter(this);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(pageChangeListener);
			eventTab.setSelected(true);
		} else {
			// Item 0 is the event tab; any other index counts as the company tab.
			if(viewPager.getCurrentItem() == 0) {
				if(eventView != null) {
					eventView.onShow();
				}
			} else {
				// Shifts the slider right by its own width (0 to 1 relative to itself) with no
				// duration set, and setFillAfter keeps it at the end position.
				TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
				anim.setFillAfter(true);
				slider.startAnimation(anim);
				if(companyView != null) {
					companyView.onShow();
				}
			}
		}
	}

	/**
	 * Event tab page; as an inner class each instance belongs to one SearchResultPageView and uses
	 * its context and touch listener.
	 */
	class SearchResultEventView extends AbstractPageView implements PullToRefreshBase.OnRefreshListener2<ListView> {

		PullToRefreshListView listView;

		ListBaseAdapter adapter = new SearchEventAdapter(this);
	
		WidgetTip tip;
	
		/**
		 * While firstLoad is true, loadMore fetches even if items exist; loading blocks a second
		 * request until clearLoading runs.
		 */
		boolean firstLoad = true;
		boolean loading;
	
		private AdapterView.OnItemClickListener itemClickListener = new SearchEventItemClickListener(this);
	
		private WidgetTip.OnButtonClickListener buttonClickListener = new SearchEventButtonListener(this);
	
		final SearchResultPageView parent;

		/**
		 * Each clear helper resets one flag and always returns false.
		 */
		static boolean clearLoading(SearchResultEventView view) {
			view.loading = false;
			return false;
		}

		static boolean clearFirstLoad(SearchResultEventView view) {
			view.firstLoad = false;
			return false;
		}
	
		SearchResultEventView() {
			this.parent = SearchResultPageView.this;
		
			contentView = View.inflate(parent.context, R.layout.layout_listview, null);
		
			tip = (WidgetTip)contentView.findViewById(R.id.layout_tip);
			tip.setOnButtonClickListener(buttonClickListener);
		
			this.listView = (PullToRefreshListView)contentView.findViewById(R.id.listview);
			listView.setMode(Mode.BOTH); 
			listView.setOnRefreshListener(this);
			// Only the pull label, last-updated label and drawable of the start layout are
			// cleared; its release and refreshing labels stay.
			listView.getLoadingLayoutProxy(true, false).setPullLabel(null);
			listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(null);
			listView.getLoadingLayoutProxy(true, false).setLoadingDrawable(null);
		
			ListView lv = listView.getRefreshableView();
			lv.setCacheColorHint(0);
			lv.setScrollingCacheEnabled(false);
			lv.setOnItemClickListener(itemClickListener);
		
			// Sharing the parent's listener sends touches on either tab's list to the same
			// handler.
			lv.setOnTouchListener(parent.touchListener);	
		
			listView.setAdapter(adapter);
		}

		@Override
		public final void onHide() {		
			tip.reset();
			// Paired with addEventHandler in onShow, so downloads are handled only while the page
			// is shown.
			EventHandler.removeEventHandler(getEvents(), eventHandler);
		}

	
		/**
		 * A single instance, so the object removed in onHide is the one added in onShow.
		 */
		private EventHandler eventHandler = new SearchEventDownloadHandler(this);
	
		/**
		 * A new array is built on each call, so add and remove receive equal but distinct arrays.
		 */
		private static Event[] getEvents() {
			return new Event[] {Event.onDownloadOK};
		}
	
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// A pull-down never reloads; it only ends the refresh indicator.
			listView.onRefreshComplete();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadMore();
		}

		@Override
		public final void onShow() {
			super.onShow();
			tip.reset();
			// An empty list schedules a refresh runnable on a later UI pass; a filled list is only
			// redrawn.
			if(!adapter.hasItems()) {
				contentView.post(new SearchEventRefreshRunnable(this));
			} else {
				adapter.notifyDataSetChanged();
			}
		
			EventHandler.addEventHandler(getEvents(), eventHandler);
		}
	
		@Override
		public final void onStart() {	
			adapter.notifyDataSetChanged();
		}
	
		/**
		 * Example: on the first show loading is false and firstLoad true, so loading becomes true,
		 * the tip appears because the list is empty, and a SearchEventLoader is queued; another
		 * pull-up meanwhile does nothing. After clearFirstLoad and clearLoading with items
		 * present, a pull-up only completes the refresh and shows the toast.
		 */
		final void loadMore() {
			if(!loading) {
				if(firstLoad || !adapter.hasItems()) {
					loading = true;
					if(!adapter.hasItems()) {
						tip.show(8);
					}
					JKApp.instance.runTask(new SearchEventLoader(this));
				} else {
					listView.onRefreshComplete();
					AppUtils.showToastById(R.string.msg_no_more_data);
				}
			}
		}
	

	}

	/**
	 * Company tab page with the same structure and loading rule as the event page, but its own
	 * adapter, loader and download handler.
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

		static boolean clearLoading(SearchResultCompanyView view) {
			view.loading = false;
			return false;
		}

		static boolean clearFirstLoad(SearchResultCompanyView view) {
			view.firstLoad = false;
			return false;
		}
	
		SearchResultCompanyView() {
			this.parent = SearchResultPageView.this;
		
			contentView = View.inflate(parent.context, R.layout.layout_listview, null);
		
			tip = (WidgetTip)contentView.findViewById(R.id.layout_tip);
			tip.setOnButtonClickListener(buttonClickListener);
		
			listView = (PullToRefreshListView) contentView.findViewById(R.id.listview);
			listView.setMode(Mode.BOTH); 
			listView.setOnRefreshListener(this);
			listView.getLoadingLayoutProxy(true, false).setPullLabel(null);
			listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(null);
			listView.getLoadingLayoutProxy(true, false).setLoadingDrawable(null);
		
			ListView lv = listView.getRefreshableView();
			lv.setCacheColorHint(0);
			lv.setScrollingCacheEnabled(false);
			lv.setOnItemClickListener(itemClickListener);
			lv.setOnTouchListener(parent.touchListener);
		
			listView.setAdapter(adapter);
		}

		@Override
		public final void onHide() {		
			tip.reset();
			// Unregistered here and registered again in onShow, so the download handler is active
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
		public final void onShow() {
			super.onShow();
		
			// Unlike the event page, the tip is not reset here on show.
			if(!adapter.hasItems()) {
				contentView.post(new CompanyRefreshRunnable(this));
			} else {
				adapter.notifyDataSetChanged();
			}
		
			EventHandler.addEventHandler(getEvents(), eventHandler);
		}
	
		@Override
		public final void onStart() {	
			adapter.notifyDataSetChanged();
		}
	
		/**
		 * Same decision as the event page's loadMore, queuing a CompanySearchLoader instead; an
		 * empty list also shows the tip.
		 */
		final void loadMore() {
			if(!loading) {
				if(firstLoad || !adapter.hasItems()) {
					loading = true;
					if(!adapter.hasItems()) {
						tip.show(8);
					}
					JKApp.instance.runTask(new CompanySearchLoader(this));
				} else {
					listView.onRefreshComplete();
					AppUtils.showToastById(R.string.msg_no_more_data);
				}
			}
		}
	
		/**
		 * A single instance, so removal in onHide matches the registration from onShow.
		 */
		private EventHandler eventHandler = new CompanySearchDownloadHandler(this);
	
		private static Event[] getEvents() {
			return new Event[] {Event.onDownloadOK};
		}
	

	}
}
