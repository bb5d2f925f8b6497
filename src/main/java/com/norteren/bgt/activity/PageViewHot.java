/*
 * A hot-topics page whose layout also holds a map page (PageViewLocal) that it flips to and back
 * from. contentView's selected flag records which face is shown: selected means the topic list,
 * unselected means the map. onShow fills the list and banner from the hot cache, or reads stored
 * topics and starts loadTopics(true), and onHide saves the scroll position and banner pictures
 * back. loadTopics sets isRequesting before it runs HotTopicLoader. The helper classes call
 * onLoadFinished to clear that flag and updateFooter to set the pull mode from hasMore.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.cache.CacheManager;
import com.norteren.bgt.cache.CacheType;
import com.norteren.bgt.cache.ItemListCache;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetImagePlay;
import com.norteren.bgt.ui.WidgetTip;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.NetworkType;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.Rotate3dAnimation;
import com.norteren.bgt.util.SettingKey;

import java.util.ArrayList;

public class PageViewHot extends AbstractPageView implements View.OnClickListener {

	private Context context;
	PageViewContainer container;

	ImageView toggleButton;

	PageViewLocal localPage;
	ItemListCache cache;
	WidgetTip tipView;

	public PageViewHot(Context context, PageViewContainer parent) {
		container = parent;
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.page_hot, null);
		AppUtils.useSoftwareLayer(contentView);

		// The banner header starts hidden and is shown once the topic list has items.
		bannerView = View.inflate(this.context, R.layout.header_hot, null);
		bannerView.setVisibility(View.GONE);
		banner = (WidgetImagePlay) bannerView.findViewById(R.id.hot_banner);
		banner.setOnItemClickListener(bannerItemClickListener);

		refreshList = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
		refreshList.setMode(Mode.BOTH);
		refreshList.setOnRefreshListener(refreshListener);
		refreshList.setOnPullEventListener(pullListener);

		ListView listView = refreshList.getRefreshableView();
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(bannerView);
		listView.setCacheColorHint(0);
		listView.setScrollingCacheEnabled(false);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(scrollListener);
		refreshList.setAdapter(topicAdapter);

		contentView.findViewById(R.id.header_user).setOnClickListener(this);
		toggleButton = (ImageView) contentView.findViewById(R.id.hot_toggle);
		toggleButton.setOnClickListener(this);

		cache = CacheManager.getCache(CacheType.hot);
		tipView = (WidgetTip) contentView.findViewById(R.id.tip);
		tipView.setOnButtonClickListener(tipListener);
		// The page starts on the topic-list face.
		contentView.setSelected(true);
		contentView.getContext();
		View localView = contentView.findViewById(R.id.map);
		// The map page shares this page's container, so pages it opens go on the same stack.
		localPage = new PageViewLocal(localView, parent);
	}

	@Override
	public final void onShow() {
		super.onShow();
		if (!Prefs.getInstance().getBoolean(SettingKey.hasShowHot, false)) {
			((HomeActivity) contentView.getContext()).showHomeTip(SettingKey.hasShowHot);
		}

		// The topic and banner restore only runs on the list face. On the map face only the map
		// view is made visible again.
		if (contentView.isSelected()) {
			if (!topicAdapter.hasItems()) {
				if (cache.hasItems()) {
					topicAdapter.setItems(cache.getItems());
					hasMore = cache.getExtras().getBoolean("hasMore");
					final int firstPos = cache.getExtras().getInt("selection", 0);
					final int offset = cache.getExtras().getInt("offset", 0);
					contentView.post(new HotScrollRunnable(this, firstPos, offset));
				} else {					
					ArrayList<BGTEventItemPOJO> topicList;
					try {
						// Reads stored text for the first page (start 0, limit 10) so something
						// can show before the network load. Any failure leaves the list null and
						// the banner hidden.
						String json = FileStore.readText("http://topics.example/api/hotTopics?start=%start%&limit=%limit%&day=7".replace("%start%", "0").replace("%limit%", "10"));
						topicList = (ArrayList<BGTEventItemPOJO>) BGTEventItemPOJO.parse(json);
					} catch (Exception e) {
						topicList = null;
						bannerView.setVisibility(View.GONE);
					}
					topicAdapter.setItems(topicList);
					fetchedFromNetwork = true;
					// This refresh load always runs on this path, whether or not the stored read
					// succeeded.
					loadTopics(true);
				}
				if (topicAdapter.hasItems()) {
					tipView.hide();
					bannerView.setVisibility(View.VISIBLE);
				}
			}
			if (!banner.hasData()) {
				// Banner pictures come from the cache saved by onHide; only when none are
				// cached is HotFocusLoader run.
				ArrayList pictures = (ArrayList) cache.getExtras().getSerializable("listPic");
				// Saved pictures are reused; otherwise HotFocusLoader is run on JKApp.
				if (pictures != null && pictures.size() > 0) {
					banner.setData(pictures);
				} else {
					JKApp.runTask(new HotFocusLoader(this));
				}
			}
			if (topicAdapter.hasItems()) {
				topicAdapter.notifyDataSetChanged();
				tipView.hide();
			}
		} else {
			localPage.getContentView().setVisibility(View.VISIBLE);
		}
		EventHandler.addEventHandler(listenedEvents(), eventHandler);
	}

	@Override
	public final void onHide() {
		// Saved under the same keys onShow reads back: hasMore, selection and offset.
		if (topicAdapter.hasItems()) {
			cache.getExtras().putBoolean("hasMore", hasMore);
			cache.getExtras().putInt("selection", refreshList.getRefreshableView().getFirstVisiblePosition());
			// Stored negated, as in the industry page, so the scroll runnable gets a positive
			// offset. A list not laid out yet (left at once, as when a push opens a topic over
			// it) has no rows and no offset.
			View firstRow = refreshList.getRefreshableView().getChildAt(0);
			int offset = firstRow == null ? 0 : firstRow.getTop();
			cache.getExtras().putInt("offset", -offset);
		}
		if (banner.hasData()) {
			cache.getExtras().putSerializable("listPic", banner.getData());
		}

		// Leaving the page hides the map face, closes the spinner and clears isRequesting, so the
		// next show can start a load even if the last one never reported back.
		localPage.getContentView().setVisibility(View.GONE);
		refreshList.onRefreshComplete();
		isRequesting = false;
		EventHandler.removeEventHandler(listenedEvents(), eventHandler);
	}

	private static Event[] listenedEvents() {
		return new Event[] {
			Event.onDownloadOK,
			Event.onListEventHasReadChanged
		};
	}

	@Override
	public final boolean onBackPressed() {
		// When the map is showing, Back flips to the topic list through the toggle handler and
		// returns true so the press is consumed. Otherwise it returns false.
		boolean show = localPage.getContentView().getVisibility() == View.VISIBLE;
		if (show) {
			onClick(contentView.findViewById(R.id.hot_toggle));
		}
		return show;
	}

	ListBaseAdapter topicAdapter = new HotEventAdapter(this);
	/** 是否正在请求数据 */
	boolean isRequesting;
	boolean isPicLoading;
	/** 是否有更多数据可供加载 */
	boolean hasMore = true;
	/** 首页幻灯片 */
	WidgetImagePlay banner;
	View bannerView;
	/** 是否从网络拉取数据 */
	boolean fetchedFromNetwork;
	/** 刷新列表 */
	PullToRefreshListView refreshList = null;
	/** 是否发生网络错误时不弹出Toast */
	boolean suppressToast;

	void loadTopics(final boolean refresh) {

		// With no network the spinner is closed. An empty list shows the tip, and a list with
		// items gets a toast unless suppressToast is set.
		if (HttpDownloader.getNetworkType() == NetworkType.UNKNOWN) {
			refreshList.onRefreshComplete();
			if (!topicAdapter.hasItems()) {
				// 网络不可用提示
				tipView.show(6);
			} else {
				tipView.hide();
				if (!suppressToast) {					
					AppUtils.showToastById(R.string.tip_network_failed);
				}
			}
			return;
		}

		// Clearing isRequesting here lets a refresh start a new task even while an earlier request
		// has not finished.
		if (refresh) {
			hasMore = true;
			isRequesting = false;
		}

		if (!hasMore && topicAdapter.hasItems()) {
			refreshList.onRefreshComplete();
			if (!suppressToast) {
				AppUtils.showToastById(R.string.text_no_more_data);
			}
			return;
		}

		if (!topicAdapter.hasItems()) {
			// 加载中提示
			tipView.show(8);
		}

		// isRequesting prevents a second loader while one runs, and isPicLoading stays false until
		// onLoadFinished sets it.
		if (!isRequesting) {
			isRequesting = true;
			isPicLoading = false;
			JKApp.runTask(new HotTopicLoader(this, refresh));
		}
	}
		
	/** A load has ended: another may start, and scrolling near the end may preload again. */
	static void onLoadFinished(PageViewHot hot) {
		hot.isRequesting = false;
		hot.isPicLoading = true;
	}

	/** Past the last page only pull-down (refresh) stays on. */
	static void updateFooter(PageViewHot hot) {
		// With hasMore false the mode becomes PULL_FROM_START, so pull-up no longer appears and
		// only refresh stays available.
		hot.refreshList.setMode(hot.hasMore ? Mode.BOTH : Mode.PULL_FROM_START);
	}

	private OnRefreshListener2<ListView> refreshListener = new HotRefreshListener(this);

	private OnPullEventListener<ListView> pullListener = new HotPageRefreshListener(this);

	private AbsListView.OnScrollListener scrollListener = new HotScrollListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new HotItemClickListener(this);

	WidgetImagePlay.OnItemClickListener bannerItemClickListener = new HotBannerClickListener(this);

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.header_user == id) {
			UserHomePageView view = new UserHomePageView(contentView.getContext(), container);
			container.pushPage(view, AnimationUtils.loadAnimation(context, R.anim.push_in_down));
		} else if (R.id.hot_toggle == id) {
			// 切换热点/地图
			v.setOnClickListener(null);
			v.postDelayed(new HotPageClickBinder(this, v), 1000);
			View localView = localPage.getContentView();
			// From the list face (selected true) this is false, and the else branch flips from
			// refreshList to the map and posts HotRefreshRunnable. From the map face it flips back
			// to refreshList and posts HotPageSelectTask, each after 500 ms.
			boolean selected = !contentView.isSelected();
			if (selected) {
				Rotate3dAnimation.startFlip(contentView, localView, refreshList);
				JKApp.mainHandler.postDelayed(new HotPageSelectTask(this), 500);
			} else {
				Rotate3dAnimation.startFlip(contentView, refreshList, localView);
				JKApp.mainHandler.postDelayed(new HotRefreshRunnable(this), 500);
			}
		}
	} // end onClick

	private EventHandler eventHandler = new HotDataHandler(this);
	private WidgetTip.OnButtonClickListener tipListener = new HotTipButtonListener(this);
}
