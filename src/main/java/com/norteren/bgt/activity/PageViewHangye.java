/*
 * Shows a pull-to-refresh list of events for one selected industry, with an industry drawer that
 * slides over it and a header button that rotates with the drawer. The constructor wires views,
 * listeners and animations. onShow rebuilds the industry list, the selected industry, the events
 * and the scroll position from the hangye cache's extras, or calls loadData when nothing is
 * cached. onHide writes that state back, and loadData checks network and paging state before it
 * runs HangyeLoadTask. The Hangye* helper objects get this page and work on its package-visible
 * fields.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.cache.CacheManager;
import com.norteren.bgt.cache.CacheType;
import com.norteren.bgt.cache.ItemListCache;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.BGTIndustryPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.NetworkType;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

import java.util.ArrayList;

// ======== 分页：行业 =========
class PageViewHangye extends AbstractPageView implements
		AdapterView.OnItemClickListener,
		OnRefreshListener2<ListView> {

	Context context;
	PageViewContainer container;
	BGTIndustryPOJO selectedIndustry;
	/**
	 * selectedPosition is the chosen industry's index in industryAdapter and is saved under the
	 * extras key "position". loadingViewCount goes up by one for each load task that loadData
	 * starts.
	 */
	int selectedPosition, loadingViewCount;
	/**
	 * Cache shared by this page type; loadData clears it on each refresh, and it holds both the
	 * event items and the extras bundle used to restore the page.
	 */
	ItemListCache cache;

	PageViewHangye(Context context, PageViewContainer container) {
		super();
		this.context = context;
		this.container = container;
		contentView = LayoutInflater.from(context).inflate(R.layout.page_hangye, null);
		AppUtils.useSoftwareLayer(contentView);

		// Field initialisers run before the constructor body, so clickListener, the adapters and
		// the other listeners declared at the end of the class already exist here.
		contentView.findViewById(R.id.like).setOnClickListener(clickListener);
		titleView = (TextView) contentView.findViewById(R.id.header_title);
		
		headerButton = (ImageView) contentView.findViewById(R.id.header_list_button);
		headerButton.setOnClickListener(clickListener);
		industryList = (ListView) contentView.findViewById(R.id.hangye_list);
		industryList.setAdapter(industryAdapter);
		industryList.setOnItemClickListener(new HangyeItemClickListener(this));
		
		refreshButton = (ImageView) contentView.findViewById(R.id.hangye_toggle_list);
		refreshButton.setOnClickListener(new HangyeToggleClickListener(this));

		pullRefreshList = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
		// BOTH turns on pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
		pullRefreshList.setMode(Mode.BOTH);
		pullRefreshList.setOnRefreshListener(this);
		pullRefreshList.setOnPullEventListener(pullEventListener);

		ListView listView = pullRefreshList.getRefreshableView();
		listView.setOnTouchListener(touchListener);
		listView.setCacheColorHint(0);
		listView.setScrollingCacheEnabled(false);
		// Event rows are handled by this page's onItemClick, while industry rows in the drawer go
		// to HangyeItemClickListener.
		listView.setOnItemClickListener(this);
		pullRefreshList.setAdapter(eventAdapter);

		// The drawer enters from one full height of itself above (-1 relative to self) to its
		// resting place over 600 ms with a slight overshoot, and slideOutAnimation reverses this
		// over 350 ms with acceleration.
		slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
		slideInAnimation.setDuration(600);
		slideInAnimation.setInterpolator(new OvershootInterpolator(0.5f));
		slideInAnimation.setAnimationListener(new HangyeShowAnimationListener(this));
		slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
		slideOutAnimation.setDuration(350);
		slideOutAnimation.setInterpolator(new AccelerateInterpolator(2f));
		slideOutAnimation.setAnimationListener(new HangyeHideAnimationListener(this));
		
		// 405 degrees about the centre is one full turn plus 45 degrees. fillAfter keeps that
		// angle after the animation ends, and rotateOutAnimation turns it back from 405 to 0.
		rotateInAnimation = new RotateAnimation(0, 405, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateInAnimation.setDuration(600);
		rotateInAnimation.setInterpolator(new OvershootInterpolator(0.5f));
		rotateInAnimation.setFillAfter(true);
		rotateOutAnimation = new RotateAnimation(405, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateOutAnimation.setDuration(350);
		rotateOutAnimation.setInterpolator(new AccelerateInterpolator(2f));
		rotateOutAnimation.setFillAfter(true);
		
		tipView = (WidgetTip) contentView.findViewById(R.id.view_tip);
		tipView.setOnButtonClickListener(tipButtonListener);

		cache = CacheManager.getCache(CacheType.hangye);
	}

	@Override
	public final void onShow() {
		super.onShow();
		// Only while the hasShowHangye preference is unset: the drawer is opened with both
		// animations unless it is already shown, and the home tip is requested.
		if (!Prefs.getInstance().getBoolean(SettingKey.hasShowHangye, false)) {
			if (!industryList.isShown()) {
				industryList.setVisibility(View.VISIBLE);
				industryList.startAnimation(slideInAnimation);
				refreshButton.startAnimation(rotateInAnimation);
			}
			((HomeActivity) contentView.getContext()).showHomeTip(SettingKey.hasShowHangye);
		}
		
		// Extras are written by onHide when the page is left and read back here, so a revisited
		// page shows its previous industry, list and scroll position without a reload.
		Bundle cachedExtras = cache.getExtras();
		// The industry list comes from the saved extras when present, otherwise from
		// AppUtils.getIndustryList(). It is only filled while the adapter is empty.
		if (!industryAdapter.hasItems()) {
			if (cachedExtras.getSerializable("listIndustry") == null) {
				industryAdapter.setItems(AppUtils.getIndustryList());
			} else {
				industryAdapter.setItems((ArrayList<BGTIndustryPOJO>) cachedExtras.getSerializable("listIndustry"));
			}
		}

		if (industryAdapter.hasItems() && !eventAdapter.hasItems()) {
			selectedIndustry = (BGTIndustryPOJO) cachedExtras.getSerializable("industry");
			// With no saved industry, the first entry is selected at position 0 and a refresh load
			// starts. Otherwise the title, tag and position are restored, and events come from the
			// cache or from a refresh load if the cache is empty.
			if (selectedIndustry == null) {
				selectedIndustry = (BGTIndustryPOJO) industryAdapter.getItems().get(0);
				selectedPosition = 0;
				loadData(true, false);
			} else {
				refreshButton.setTag(selectedIndustry.mId);
				selectedPosition = cachedExtras.getInt("position");
				titleView.setText(context.getResources().getString(R.string.hangye) + "-" + selectedIndustry.mName);
				ArrayList<BGTEventItemPOJO> items = (ArrayList<BGTEventItemPOJO>) cache.getItems();
				if (items == null || items.size() == 0) {
					loadData(true, false);
				} else {
					eventAdapter.setItems(items);
					hasMore = cache.getExtras().getBoolean("hasMore");
					final int firstPos = cache.getExtras().getInt("selection", 0);
					final int offset = cache.getExtras().getInt("offset", 0);
					// Posted so the scroll is applied after the list lays out the restored items.
					// onHide stored the offset negated, so a first row whose top was -40 px comes
					// back as 40.
					contentView.post(new HangyeScrollRunnable(this, firstPos, offset));
				}
			}
		}

		eventAdapter.notifyDataSetChanged();
		if (eventAdapter.hasItems()) {
			// When the list is still empty the tip stays as loadData left it, showing the loading
			// or no-network state.
			tipView.hide();
		}
		// Registered here and removed in onHide; the two must stay paired, or events keep
		// reaching a page that is not shown.
		EventHandler.addEventHandler(listenedEvents(), eventHandler);
	}

	@Override
	public final void onHide() {
		if (industryAdapter.hasItems()) {
			// The cast to ArrayList gives putSerializable a Serializable value.
			cache.getExtras().putSerializable("listIndustry", (ArrayList<BGTIndustryPOJO>) industryAdapter.getItems());
			cache.getExtras().putInt("position", selectedPosition);
		}
		if (selectedIndustry != null) {
			cache.getExtras().putSerializable("industry", selectedIndustry);
		}
		if (eventAdapter.hasItems()) {
			cache.getExtras().putBoolean("hasMore", hasMore);
			// The first visible position and the first child's negated top together restore the
			// exact scroll point in onShow.
			cache.getExtras().putInt("selection", pullRefreshList.getRefreshableView().getFirstVisiblePosition());
			int offset = pullRefreshList.getRefreshableView().getChildAt(0).getTop();
			cache.getExtras().putInt("offset", -offset);
		}
		EventHandler.removeEventHandler(listenedEvents(), eventHandler);
	}
	
	private static Event[] listenedEvents() {
		return new Event[] {
			Event.onGetIndustryList,
			Event.onDownloadOK,
			Event.onListEventHasReadChanged
		};

	}
	
	/** 是否有更多数据可供加载 */
	boolean hasMore = true;
	boolean isLoading;
	final void loadData(final boolean refresh, final boolean isMore) {
		
		// With no network the spinner is closed and the method returns before anything is cleared.
		// An empty list shows the tip, and a list with items keeps them and shows a toast.
		if (HttpDownloader.getNetworkType() == NetworkType.UNKNOWN) {
			pullRefreshList.onRefreshComplete();
			if (!eventAdapter.hasItems()) {
				// 网络不可用提示
				tipView.show(6);
			} else {
				tipView.hide();
				AppUtils.showToastById(R.string.tip_network_failed);
			}
			return;
		}
		
		if (selectedIndustry == null) {
			return;
		}
		
		// A refresh resets the title, the refreshButton tag, the cache, the items and hasMore
		// before the task runs.
		if (refresh) {
			titleView.setText(context.getResources().getString(R.string.hangye) + "-" + selectedIndustry.mName);
			refreshButton.setTag(selectedIndustry.mId);
			cache.clear();
			eventAdapter.setItems(null);
			eventAdapter.notifyDataSetChanged();
			hasMore = true;
		}
		
		// isMore forces hasMore back to true, so pull-down always reaches the task. A pull-up
		// after the last page (hasMore false, items present) stops at the next check with the
		// no-more-data toast.
		if (isMore) {
			hasMore = true;
		}
		if (!hasMore && eventAdapter.hasItems()) {
			pullRefreshList.onRefreshComplete();
			AppUtils.showToastById(R.string.text_no_more_data);
			return;
		}
		if (!eventAdapter.hasItems()) {
			// 加载中提示
			tipView.show(8);
			Logger.debug("Add mLoadingViewCount = " + loadingViewCount);
		}
		// The counter goes up before the task is queued on JKApp.
		loadingViewCount++;
		JKApp.runTask(new HangyeLoadTask(this, isMore, refresh));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Positions include the ListView's header rows. Taps on a header are ignored, and the
		// header count is subtracted to index eventAdapter; with one header, position 3 maps to
		// item 2.
		if (position < pullRefreshList.getRefreshableView().getHeaderViewsCount()) return;
		Bundle param = new Bundle();
		param.putString("topicId", ((BGTEventItemPOJO) eventAdapter.getItems().get(position - pullRefreshList.getRefreshableView().getHeaderViewsCount())).mId);
		param.putString("title", ((BGTEventItemPOJO) eventAdapter.getItems().get(position - pullRefreshList.getRefreshableView().getHeaderViewsCount())).mTitle);

		EventDetailPageView view = new EventDetailPageView(contentView.getContext(), container, param);
		// The detail page is pushed onto the shared container, and the refresh spinner is closed
		// so it is not left running under the new page.
		container.pushPage(view);
		pullRefreshList.onRefreshComplete();
		Analytics.onEventLabel("ClickEventDetail", "industry");
	}
	
	// 分页视图上的行业列表
	ListView industryList;
	// 抽屉滑入动画
	TranslateAnimation slideInAnimation;
	// 抽屉滑出动画
	TranslateAnimation slideOutAnimation;
	// 按钮顺时针旋转
	RotateAnimation rotateInAnimation;
	// 按钮逆时针旋转
	RotateAnimation rotateOutAnimation;
	// 刷新列表
	PullToRefreshListView pullRefreshList = null;
	// 标题栏按钮/行业列表切换按钮
	ImageView headerButton, refreshButton;
	// 标题
	private TextView titleView;
	
	WidgetTip tipView;
	
	// 事件列表
	ListBaseAdapter eventAdapter = new HangyeEventAdapter();
	
	/**
	 * On an empty list neither pull direction loads; the spinner is just closed, since the first
	 * load comes from onShow or from choosing an industry.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (eventAdapter.hasItems()) {
			loadData(false, true);
		} else {
			pullRefreshList.onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (eventAdapter.hasItems()) {
			loadData(false, false);
		} else {
			pullRefreshList.onRefreshComplete();
		}
	}

	private EventHandler eventHandler = new HangyeDataHandler(this);
	private OnPullEventListener<ListView> pullEventListener = new HangyePullEventListener(this);
	
	View.OnClickListener clickListener = new HangyeClickListener(this);

	ListBaseAdapter industryAdapter = new HangyeIconAdapter(this);
	private View.OnTouchListener touchListener = new HangyeTouchListener(this);
	private WidgetTip.OnButtonClickListener tipButtonListener = new HangyeTipListener(this);
}
