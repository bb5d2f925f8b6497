/*
 * Settings page with an expandable industry grid, an expandable picture panel, cache size and
 * clearing, about and feedback rows, and three switches stored in Prefs. The constructor inflates
 * the layout, wires the rows and reads each switch's start state from Prefs with a default. onShow
 * registers the industry-list handler, refreshes the cache size and loads the custom industries
 * from FileStore. On its first runs it also builds the industry grid and looks up the picture
 * panel. onHide and Back both save customIndustries. The panels open and close through
 * ScrollExpandAnimation, and a shared animating flag keeps a new toggle from starting while one is
 * running.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.anim.ScrollExpandAnimation;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.WidgetSlideSwitch;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;
import com.norteren.bgt.util.AppUtils;

import java.util.ArrayList;

class PageViewSetting extends AbstractPageView {

	Context context;
	PageViewContainer container;

	// section header
	private ViewGroup sectionHeader;

	// industry
	ViewGroup industryRow;
	ViewGroup industryPanel;
	/**
	 * Loaded in onShow and never null after it; saved to FileStore in onHide and onBackPressed.
	 */
	ArrayList customIndustries;
	/**
	 * Checked by both toggle methods; a toggle does nothing while it is true.
	 */
	boolean animating;
	/**
	 * Zero until refreshIndustryGrid computes it; while zero, toggleIndustryPanel only shows a
	 * toast.
	 */
	int industryHeight;
	private GridView industryGrid;

	// pic select
	ViewGroup picRow;
	ViewGroup picPanel;
	ImageView picOne;
	ImageView picTwo;
	ImageView picThree;
	ImageView picFour;
	ImageView picFive;
	/**
	 * Zero until the first onShow looks up the picture views, which makes that lookup happen once.
	 */
	int picHeight;

	// cache
	ViewGroup cacheRow;
	TextView cacheSizeText;
	ProgressBar cacheProgress;

	ViewGroup aboutRow;

	ViewGroup feedbackRow;

	// switches
	private WidgetSlideSwitch pushSwitch;
	private WidgetSlideSwitch imageSwitch;
	private WidgetSlideSwitch sugSwitch;

	private EventHandler eventHandler = new IndustryListHandler(this);
	// listeners
	private OnClickListener clickListener = new SettingClickListener(this);
	ScrollView scrollView;
	private int expandedHeight;

	ListBaseAdapter industryAdapter = new IndustryAdapter(this);

	/**
	 * A panel with height 0 counts as closed. Closed, it expands to industryHeight and marks the
	 * row's children selected. Open, it clears their selection and runs the three-argument form of
	 * the animation.
	 */
	static void toggleIndustryPanel(PageViewSetting setting) {
		if (setting.industryHeight == 0) {
			Toast.makeText(setting.context, "no industry data", Toast.LENGTH_SHORT).show();
		} else if (!setting.animating) {
			ScrollExpandAnimation animation;
			if (setting.industryPanel.getHeight() == 0) {
				animation = new ScrollExpandAnimation(setting.industryPanel, setting.industryHeight);
				for (int i = 0; i < setting.industryRow.getChildCount(); i++) {
					setting.industryRow.getChildAt(i).setSelected(true);
				}
			} else {
				for (int i = 0; i < setting.industryRow.getChildCount(); i++) {
					setting.industryRow.getChildAt(i).setSelected(false);
				}
				animation = new ScrollExpandAnimation(setting.industryPanel, setting.industryHeight, (byte) 0);
			}
			// The industry panel animates over 400 ms, the picture panel over 250 ms.
			animation.setDuration(400L);
			animation.setAnimationListener(new SettingAnimStartListener(setting));
			setting.industryPanel.startAnimation(animation);
		}
	}

	static void togglePicPanel(PageViewSetting setting) {
		if (!setting.animating) {
			ScrollExpandAnimation animation;
			if (setting.picPanel.getHeight() == 0) {
				animation = new ScrollExpandAnimation(setting.picPanel, setting.picHeight);
				for (int i = 0; i < setting.picRow.getChildCount(); i++) {
					setting.picRow.getChildAt(i).setSelected(true);
				}
			} else {
				animation = new ScrollExpandAnimation(setting.picPanel, setting.picHeight, (byte) 0);
				for (int i = 0; i < setting.picRow.getChildCount(); i++) {
					setting.picRow.getChildAt(i).setSelected(false);
				}
			}
			// Only the picture panel's animation is given the scroll view.
			animation.setScrollView(setting.scrollView);
			animation.setDuration(250L);
			animation.setAnimationListener(new SettingAnimEndListener(setting));
			setting.picPanel.startAnimation(animation);
		}
	}

	/**
	 * Shows the progress bar in place of the size text while ClearCacheTask runs.
	 */
	static void clearCache(PageViewSetting setting) {
		Analytics.onEvent("ClickClearCache");
		setting.cacheProgress.setVisibility(View.VISIBLE);
		setting.cacheSizeText.setVisibility(View.GONE);
		JKApp.runTask(new ClearCacheTask(setting));
	}

	PageViewSetting(Context context, PageViewContainer container) {
		this.context = context;
		this.container = container;

		contentView = LayoutInflater.from(context).inflate(R.layout.page_view_setting, null);

		scrollView = (ScrollView) contentView.findViewById(R.id.scrollview);
		sectionHeader = (ViewGroup) contentView.findViewById(R.id.rl_section_header);

		industryRow = (ViewGroup) contentView.findViewById(R.id.rl_industry);
		industryRow.setOnClickListener(clickListener);
		picRow = (ViewGroup) contentView.findViewById(R.id.rl_pic_select);
		picRow.setOnClickListener(clickListener);
		cacheRow = (ViewGroup) contentView.findViewById(R.id.rl_clean);
		cacheRow.setOnClickListener(clickListener);
		cacheSizeText = (TextView) contentView.findViewById(R.id.tv_clean_cache);
		cacheProgress = (ProgressBar) contentView.findViewById(R.id.loading);
		aboutRow = (ViewGroup) contentView.findViewById(R.id.rl_about);
		aboutRow.setOnClickListener(clickListener);
		feedbackRow = (ViewGroup) contentView.findViewById(R.id.rl_feedback);
		feedbackRow.setOnClickListener(clickListener);

		// base settings
		pushSwitch = (WidgetSlideSwitch) contentView.findViewById(R.id.push_setting);
		// Defaults when unset: push messages on, images on 2G off, suggestions on.
		pushSwitch.setIsRight(Prefs.getInstance().getBoolean(SettingKey.isPushMsgOpened, true));
		pushSwitch.setOnSwitchChangeListener(new SettingPushSwitchListener(this));

		imageSwitch = (WidgetSlideSwitch) contentView.findViewById(R.id.pic_setting);
		imageSwitch.setIsRight(Prefs.getInstance().getBoolean(SettingKey.isLoadImageWhen2G, false));
		imageSwitch.setOnSwitchChangeListener(new SettingImageSwitchListener(this));

		sugSwitch = (WidgetSlideSwitch) contentView.findViewById(R.id.sug_setting);
		sugSwitch.setIsRight(Prefs.getInstance().getBoolean(SettingKey.isShowSug, true));
		sugSwitch.setOnSwitchChangeListener(new SettingSugSwitchListener(this));
	}

	@Override
	public final void onShow() {
		super.onShow();

		// listeners
		EventHandler.addEventHandler(getEventTypes(), eventHandler);

		refreshCacheSize();

		// A missing stored list is replaced by an empty one.
		customIndustries = (ArrayList) FileStore.loadObject(FileStore.INDUSTRY_CUSTOM_KEY, ArrayList.class);
		if (customIndustries == null) {
			customIndustries = new ArrayList();
		}

		// Runs until industryHeight is set. An empty or null industry list leaves it at zero, so
		// the next onShow tries again.
		if (industryHeight == 0) {
			final ArrayList industryList = AppUtils.getIndustryList();
			if (industryList != null && industryList.size() > 0) {
				// 移除最后一个
				industryList.remove(industryList.size() - 1);
				industryAdapter.setItems(industryList);
				refreshIndustryGrid();
			}
		}

		// pic select
		if (picHeight == 0) {
			picPanel = (ViewGroup) contentView.findViewById(R.id.pic_panel);
			picOne = (ImageView) contentView.findViewById(R.id.pic_one);
			picTwo = (ImageView) contentView.findViewById(R.id.pic_two);
			picThree = (ImageView) contentView.findViewById(R.id.pic_three);
			picFour = (ImageView) contentView.findViewById(R.id.pic_four);
			picFive = (ImageView) contentView.findViewById(R.id.pic_five);
			picOne.setOnClickListener(clickListener);
			picTwo.setOnClickListener(clickListener);
			picThree.setOnClickListener(clickListener);
			picFour.setOnClickListener(clickListener);
			picFive.setOnClickListener(clickListener);
			// Set last, so picHeight becomes nonzero only after the views and listeners are in
			// place.
			picHeight = (int) context.getResources().getDimension(R.dimen.setting_pic_panel_height);
		}

		if (expandedHeight == 0) {
			// Five industry panel heights plus one section header; with 40 and 30 this gives 230.
			expandedHeight = (int) (context.getResources().getDimension(R.dimen.industry_grid_panel_height) * 5 + context
					.getResources().getDimension(R.dimen.setting_section_header_height));
		}

	}

	@Override
	public final void onHide() {
		// Saves on every hide, so changes survive even when the page is left without Back.
		FileStore.saveObject(FileStore.INDUSTRY_CUSTOM_KEY, customIndustries);
		EventHandler.removeEventHandler(getEventTypes(), eventHandler);
	}

	private static Event[] getEventTypes() {
		return new Event[] { Event.onGetIndustryList };
	}

	@Override
	public final boolean onBackPressed() {
		FileStore.saveObject(FileStore.INDUSTRY_CUSTOM_KEY, customIndustries);
		return super.onBackPressed();
	}

	final void refreshCacheSize() {
		JKApp.runTask(new CacheSizeTask(this));
	}

	final void refreshIndustryGrid() {
		// Looks up the panel and grid again on each call and attaches a new item listener.
		industryPanel = (ViewGroup) contentView.findViewById(R.id.industry_panel);
		industryGrid = (GridView) contentView.findViewById(R.id.gv_industry_grid);
		industryGrid.setOnItemClickListener(new IndustryItemClickListener(this));

		// Uses four items per line, rounded up; for example 10 items need 3 lines.
		int lines = (int) Math.ceil(industryAdapter.getCount() * 1.0F / 4.0F);
		final Resources res = context.getResources();
		// 具体类别
		float itemsHeight = res.getDimension(R.dimen.setting_industry_item_height) * lines;
		// 具体类别的间隔 + 具体类别 + 类别 header
		industryHeight = (int) ((lines + 1) * res.getDimension(R.dimen.setting_industry_item_divider_height)
				+ itemsHeight + res.getDimension(R.dimen.setting_section_header_height));

		industryGrid.setAdapter(industryAdapter);
	}
}
