/*
 * Shows a pull-to-refresh list of events for one location and opens an event's detail page when a
 * row is tapped. The constructor inflates the layout and wires the list, its adapter and the tip
 * widget. onShow registers the event handler for download-done and read-state events and loads
 * data only if the adapter is still empty. Every load goes through loadData, which sets the tip,
 * starts the refresh indicator and runs a MapEventListLoader task. hasMore decides whether a
 * pull-up fetches another page or only shows a toast.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.LocationEventPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.ui.WidgetTip.OnButtonClickListener;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.AppUtils;

class PageViewMapEvt extends AbstractPageView implements OnItemClickListener, OnRefreshListener2<ListView>,
		OnButtonClickListener {

	/**
	 * Registered in onShow for onDownloadOK and onListEventHasReadChanged.
	 */
	private EventHandler eventHandler = new MapEvtEventHandler(this);
	LocationEventPOJO location;

	HangyeEventAdapter adapter;
	PullToRefreshListView listView;
	WidgetTip tip;
	/**
	 * Starts true so the first pull-up loads; while false, onPullUpToRefresh stops the spinner and
	 * shows a toast instead of loading.
	 */
	boolean hasMore = true;

	PageViewContainer container;

	PageViewMapEvt(Context context, LocationEventPOJO location, PageViewContainer container) {
		this.container = container;
		this.location = location;
		contentView = LayoutInflater.from(context).inflate(R.layout.page_view_map_evt, null);
		// listeners
		contentView.findViewById(R.id.title).setOnClickListener(new MapEvtClickListener(this));

		// views
		((TextView) contentView.findViewById(R.id.location_name)).setText(this.location.mName);

		listView = (PullToRefreshListView) contentView.findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		// BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh through the OnRefreshListener2 this page implements.
		listView.setMode(Mode.BOTH);

		ListView v = listView.getRefreshableView();
		v.setScrollingCacheEnabled(false);
		v.setFadingEdgeLength(0);
		v.setOnItemClickListener(this);

		adapter = new HangyeEventAdapter();
		listView.setAdapter(adapter);

		tip = (WidgetTip) contentView.findViewById(R.id.tips);
		tip.setOnButtonClickListener(this);
	}

	@Override
	public final void onHide() {
	}

	@Override
	public final void onShow() {
		super.onShow();

		EventHandler.addEventHandler(new Event[] { Event.onDownloadOK, Event.onListEventHasReadChanged },
				eventHandler);

		// Loads only when the adapter is empty, so coming back to this page keeps the rows it
		// already has.
		if (!adapter.hasItems()) {
			loadData(true);
		}
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onDestroy() {
	}

	void loadData(boolean isRefresh) {
		// With no rows the tip widget is shown in place of the list; with rows it is hidden so
		// they stay visible while reloading.
		if (!adapter.hasItems()) {
			tip.show(8);
		} else {
			tip.hide();
		}
		listView.setRefreshing();

		// isRefresh is true from the first show, pull-down and the tip button, and false only from
		// pull-up paging.
		JKApp.runTask(new MapEventListLoader(this, isRefresh));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!hasMore) {
			listView.onRefreshComplete();
			AppUtils.showToastById(R.string.evt_tips_errmsg2);
		} else {
			loadData(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int pos, long arg3) {
		// Positions include the list's header views, so taps on a header are ignored and the
		// adapter index is pos minus the header count; with one header, pos 3 maps to item 2.
		if (pos >= listView.getRefreshableView().getHeaderViewsCount()) {
			BGTEventItemPOJO item = (BGTEventItemPOJO) adapter.getItems().get(
					pos - listView.getRefreshableView().getHeaderViewsCount());

			// The detail page receives the item's id under "topicId" and its title under "title".
			Bundle data = new Bundle();
			data.putString("topicId", item.mId);
			data.putString("title", item.mTitle);
			EventDetailPageView detail = new EventDetailPageView(contentView.getContext(), container, data);
			container.pushPage(detail);

			// analytics
			Analytics.onEventLabel("ClickEventDetail", "map");
		}
	}

	@Override
	public final void onButtonClick(int buttonId) {
		// The tip's button retries with a full refresh.
		loadData(true);
	}
}
