/*
 * Feed page that lists dynamic items in a pull-to-refresh list with a pinned section header,
 * backed by the dongtai ItemListCache. On the first show with an empty adapter, it fills the list
 * from a stored copy of the first page, then starts a network load through DongTaiLoadTask.
 * Pulling down reloads and pulling up loads more. updateList copies items into dongtaiList and
 * rebuilds dayCounts. onShow registers for onDownloadOK events and restores the saved scroll row,
 * and onHide saves the row and unregisters.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.AmazingAdapter;
import com.handmark.pulltorefresh.library.AmazingListView;
import com.handmark.pulltorefresh.library.PinnedPTRListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.cache.CacheManager;
import com.norteren.bgt.cache.CacheType;
import com.norteren.bgt.cache.ItemListCache;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.ui.WidgetTip.OnButtonClickListener;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.NetworkType;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

class PageViewDongTai extends AbstractPageView implements
		AdapterView.OnItemClickListener, OnRefreshListener2 {

	PageViewContainer container;
	private View infoView;
	ImageView topButton;
	PinnedPTRListView listView;

	/**
	 * The list the adapter works from; updateList copies fresh data into it rather than replacing
	 * it.
	 */
	List dongtaiList = new LinkedList();
	ItemListCache cache;
	/**
	 * Holds the length of each run of adjacent items that share a calendar day, in list order.
	 */
	List dayCounts = new LinkedList<Integer>();

	WidgetTip tip;

	AmazingAdapter adapter = new DongTaiAdapter(this);

	boolean firstLoad;

	PageViewDongTai(Context context, PageViewContainer container) {
		LayoutInflater inflater = LayoutInflater.from(context);

		this.container = container;
		contentView = inflater.inflate(R.layout.activity_dongtai, null);
		AppUtils.useSoftwareLayer(contentView);

		infoView = contentView.findViewById(R.id.layout_infoview);
		topButton = (ImageView) contentView.findViewById(R.id.topbutton);
		topButton.setOnClickListener(clickListener);
		listView = (PinnedPTRListView) contentView.findViewById(R.id.listview);

		contentView.findViewById(R.id.btn_user).setOnClickListener(
				clickListener);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(this);
		listView.setOnPullEventListener(pullEventListener);
		listView.setAdapter(adapter);
		AmazingListView amazing = (AmazingListView) listView.getRefreshableView();
		View headerView = inflater.inflate(R.layout.dongtai_listitem_header,
				listView, false);
		amazing.setPinnedHeaderView(headerView);
		amazing.setCacheColorHint(0);
		amazing.setScrollingCacheEnabled(false);
		amazing.setOnItemClickListener(this);
		amazing.setSelector(context.getResources().getDrawable(
				R.drawable.listitem_selector));
		amazing.setDividerHeight(0);

		tip = (WidgetTip) contentView.findViewById(R.id.tip);
		tip.setOnButtonClickListener(tipListener);

		cache = CacheManager.getCache(CacheType.dongtai);
	}

	// 更新Adapter
	void updateList(List list) {
		if (list == null) {
			list = cache.getItems();
		}

		// Skipping the copy when list is dongtaiList matters, because clear() would otherwise
		// empty the source before addAll reads it.
		if (list != null && this.dongtaiList != list) {

			this.dongtaiList.clear();
			this.dongtaiList.addAll(list);
			list = this.dongtaiList;
		}

		dayCounts.clear();
		// Groups adjacent items by day of year in the device's default time zone. For example,
		// items on days 100, 100, 99, 99, 99 give dayCounts [2, 3]. Days that match but are not
		// next to each other count as separate runs. An empty or null list leaves dayCounts empty.
		if (list != null && list.size() > 0) {
			Calendar calendar = Calendar.getInstance();
			BGTDongTaiPOJO di;
			long lastTime;
			long sectionTime;

			di = (BGTDongTaiPOJO) list.get(0);
			sectionTime = di.mTimestamp;
			calendar.setTimeInMillis(sectionTime);
			int lastDay = calendar.get(Calendar.DAY_OF_YEAR);

			int count = 1;
			for (int i = 1; i < list.size(); i++) {
				di = (BGTDongTaiPOJO) list.get(i);
				lastTime = di.mTimestamp;

				new Date().setTime(sectionTime);
				new Date().setTime(lastTime);
				calendar.setTimeInMillis(lastTime);
				int day = calendar.get(Calendar.DAY_OF_YEAR);
				if (day != lastDay) {
					dayCounts.add(count);
					count = 1;
				} else {
					count++;
				}
				lastDay = day;
			}
			dayCounts.add(count);
		}
		adapter.notifyDataSetChanged();
		infoView.setVisibility(View.VISIBLE);
	}

	/**
	 * Saves the first visible row into the cache so that onShow can restore the scroll
	 * position, then stops listening for download events.
	 */
	@Override
	public final void onHide() {
		boolean hasData = dongtaiList.size() > 0;
		if (hasData) {
			AmazingListView amazing = (AmazingListView) listView
					.getRefreshableView();
			int first = amazing
					.getFirstVisiblePosition();
			cache.getExtras().putInt("selection", first);
		}
		EventHandler.removeEventHandler(getEventTypes(), eventHandler);
	}

	@Override
	public final void onShow() {
		super.onShow();
		// Only when the adapter is empty: the stored copy of the first page (start 0, limit 10) is
		// parsed so something shows at once, and then a full reload is requested.
		if (!adapter.hasData()) {
			try {
				String url = String.format(
						"http://app.example/api/dynamic?start=%d&limit=%s", 0,
						"10");
				String text = FileStore.readText(url);
				List data = BGTDongTaiPOJO.parse(text);
				updateList(data);
			} catch (Exception ex) {
				Logger.warn("cant read #p0");
				this.dongtaiList.clear();
			}
			firstLoad = true;
			Logger.warn("load new dongtai data");
			loadData(true);
		}

		adapter.notifyDataSetChanged();

		// The tip is hidden only when data exists; otherwise it stays as loadData set it.
		if (adapter.hasData()) {
			tip.hide();
			infoView.setVisibility(View.VISIBLE);
		}
		// Row 0 is the default, so a saved row of 0 is not restored because the list starts there
		// anyway.
		int selection = cache.getExtras().getInt("selection", 0);
		if (selection != 0) {
			Logger.debug("selection: " + selection);
			AmazingListView amazing = (AmazingListView) listView
					.getRefreshableView();
			amazing.setSelection(selection);
		}
		EventHandler.addEventHandler(getEventTypes(), eventHandler);
	}

	/**
	 * reload is true for a fresh load and false to load more. An unknown network type counts as
	 * offline: the refresh indicator stops, and the user sees either a full-page tip when nothing
	 * is shown or a toast over the existing list.
	 */
	void loadData(final boolean reload) {
		if (HttpDownloader.getNetworkType() == NetworkType.UNKNOWN) {
			listView.onRefreshComplete();
			if (adapter.hasData() == false) {
				tip.show(6);
			} else {
				tip.hide();
				AppUtils.showToastById(R.string.no_connection);
			}
		} else {
			// The online tip appears only over an empty list, so a refresh with data shows just
			// the pull indicator.
			if (!adapter.hasData()) {
				tip.show(8);
			}
			JKApp.runTask(new DongTaiLoadTask(this, reload));
		}
	}

	/**
	 * Builds a new array on each call; the add in onShow and the remove in onHide pass the same
	 * set of events.
	 */
	private static Event[] getEventTypes() {
		Event[] types = { Event.onDownloadOK };
		return types;
	}

	private EventHandler eventHandler = new DongTaiEventHandler(this);

	private OnPullEventListener pullEventListener = new DongTaiPullEventListener(
			this);

	private View.OnClickListener clickListener = new DongTaiClickListener(this);

	private OnButtonClickListener tipListener = new DongTaiTipListener(this);

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase refreshView) {
		loadData(true);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase refreshView) {
		loadData(false);
	}

	/**
	 * The list position counts header views, so the header count is subtracted to index
	 * dongtaiList, and taps on headers are ignored. The detail page gets the whole list and the
	 * index of the tapped item.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		if (position >= ((AmazingListView) listView.getRefreshableView())
				.getHeaderViewsCount()) {
			dongtaiList
					.get(position
							- ((AmazingListView) listView.getRefreshableView())
									.getHeaderViewsCount());

			DongtaiDetailPageView detailView = new DongtaiDetailPageView(
					contentView.getContext(), container, dongtaiList,
					position
							- ((AmazingListView) listView.getRefreshableView())
									.getHeaderViewsCount());
			container.pushPage(detailView);
		}
	}
}
