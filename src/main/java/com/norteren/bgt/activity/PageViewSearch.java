/*
 * Search entry page with a keyword box, live suggestions, voice input, scan results and hot words,
 * leading to a search results page. rebuildHeader inflates the box and its icons in the
 * constructor, and again on the next onShow after onHide has set needRebuild. Before that rebuild,
 * onHide saves the typed text in keyword so the new box gets it back. Text changes reach
 * updateSuggest, which either clears the suggestions or runs a SuggestLoadTask. doSearch, called
 * from searchFromInput and setKeyword, checks the network and pushes a SearchResultPageView.
 * onShow registers the event handler and onHide removes it again.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.ui.VoiceDialog;
import com.norteren.bgt.ui.WidgetFloatText;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.NetworkType;

import java.util.HashMap;

class PageViewSearch extends AbstractPageView implements VoiceDialog.OnVoice {

	Context context;
	boolean showHistory = true;
	/**
	 * Holds the typed text saved by onHide and restored by rebuildHeader; doSearch replaces it
	 * with the trimmed input.
	 */
	String keyword;
	int count;
	PageViewContainer container;

	/** header begin */
	private ViewGroup suggestHeader;
	/** The search bar (it holds the header); its top margin slides it up and back */
	ViewGroup header;
	/** Resting top margin of the search bar, saved on its first slide up */
	int targetMargin;
	/** The title bar above, moved off as the search bar slides up */
	View topBar;
	ImageView userHomeButton;
	/** False skips the next text change (no suggestions for text set by the code) */
	boolean textWatchReady;
	TextView searchText;
	EditText keywordInput;
	VoiceDialog voiceDialog;
	ImageView voiceIcon;
	ImageView clearIcon;
	ImageView scanIconView;
	/**
	 * Set in onHide so the next onShow inflates a fresh header; false after each rebuild to
	 * avoid repeating it.
	 */
	private boolean needRebuild = true;
	/** header end */

	/** suggest word begin */
	ViewGroup suggestContainer;
	ListView suggestList;
	/**
	 * Holds the historyWords, topics and companies lists that updateSuggest clears when the text
	 * becomes empty.
	 */
	SuggestData suggestData;
	SuggestAdapter suggestAdapter;
	/** suggest word end */

	/** history words begin */
	WidgetFloatText hotWordsView;
	View historyView;
	/** history words end */

	// listeners
	private EventHandler eventHandler = new SearchEventHandler(this);
	/**
	 * Listeners are made once per page and attached again to each rebuilt header, so a rebuild
	 * creates no new listener objects.
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	private OnFocusChangeListener focusListener = new SearchFocusListener(this);
	private OnClickListener clickListener = new SearchClickListener(this);
	private OnTouchListener touchListener = new SearchTouchListener(this);
	WidgetFloatText.OnItemClickListener hotKeyListener = new HotKeySearchListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);
	OnKeyListener keyListener = new SearchKeyListener(this);
	// end listeners

	ImageView scanButton;

	/**
	 * Empty text clears all three suggestion lists, notifies the adapter and hides the list; any
	 * other text shows the list and loads suggestions for it in the background. For example ""
	 * hides the list, while "a" starts a SuggestLoadTask for "a".
	 */
	static void updateSuggest(PageViewSearch search, String text) {
		if (TextUtils.isEmpty(text)) {
			SuggestData data = search.suggestData;
			data.historyWords.clear();
			data.topics.clear();
			data.companies.clear();
			search.suggestAdapter.notifyDataSetChanged();
			search.suggestList.setVisibility(View.GONE);
		} else {
			search.suggestList.setVisibility(View.VISIBLE);
			JKApp.runTask(new SuggestLoadTask(search, text));
		}
	}

	/**
	 * Passes false so the search is logged as "user input" in analytics.
	 */
	static void searchFromInput(PageViewSearch search) {
		search.doSearch(false);
	}

	/**
	 * Hides the soft keyboard before showing a new VoiceDialog, with this page as its OnVoice
	 * callback.
	 */
	static void showVoiceDialog(PageViewSearch search) {
		Context context = search.contentView.getContext();
		AppUtils.hideSoftKeyboard((Activity) context);
		search.voiceDialog = new VoiceDialog(context, search);
		search.voiceDialog.show();
	}

	PageViewSearch(Context context, PageViewContainer container) {
		this.context = context;
		this.container = container;

		contentView = LayoutInflater.from(context).inflate(R.layout.page_view_search, null);

		// listeners
		contentView.findViewById(R.id.scan).setOnClickListener(clickListener);

		// views
		AppUtils.useSoftwareLayer(contentView);

		scanButton = (ImageView) contentView.findViewById(R.id.scan);
		scanButton.setOnClickListener(clickListener);
		userHomeButton = (ImageView) contentView.findViewById(R.id.btn_user);
		userHomeButton.setOnClickListener(clickListener);
		topBar = contentView.findViewById(R.id.title_bar);

		hotWordsView = (WidgetFloatText) contentView.findViewById(R.id.history);
		hotWordsView.setOnItemClickListener(hotKeyListener);
		historyView = contentView.findViewById(R.id.search_result);
		/** 输入提示列表框 */
		suggestContainer = (ViewGroup) contentView.findViewById(R.id.suggest_container);
		// header and suggestContainer are the same view group.
		header = suggestContainer;
		suggestList = (ListView) contentView.findViewById(R.id.suggest_words);
		suggestList.setOnItemClickListener(itemClickListener);
		suggestList.setOnTouchListener(touchListener);

		suggestData = new SuggestData(this);
		suggestAdapter = new SuggestAdapter(this);
		suggestList.setAdapter(suggestAdapter);

		// needRebuild starts true, so this first call builds the header and the first onShow finds
		// nothing to rebuild.
		rebuildHeader();
	}

	@Override
	public final void onShow() {
		super.onShow();

		// Only does work after onHide has set needRebuild.
		rebuildHeader();

		// Hot words load once, while the widget has no texts yet.
		if (!hotWordsView.hasTexts()) {
			JKApp.runTask(new HotWordsLoader(this));
		}
		EventHandler.addEventHandler(getEventTypes(), eventHandler);
	}

	@Override
	public final void onStart() {
		super.onStart();
		hotWordsView.scheduleFrame();
	}

	@Override
	public final void onHide() {
		// Forces the next onShow to inflate a fresh header.
		needRebuild = true;
		AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
		// The current input is saved before the header may be rebuilt on the next onShow.
		keyword = keywordInput.getText().toString();
		// Uses the same event list as onShow, so the handler is removed for both event types.
		EventHandler.removeEventHandler(getEventTypes(), eventHandler);
	}

	@Override
	public final void onResult(int requestCode, int resultCode, Intent data) {
		// Acts only for request code 1 with RESULT_OK and an Intent. The result "manual_scanner"
		// opens the manual scan page; any other text is shown as a scan result.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			String scanResult = data.getStringExtra("SCAN_RESULT");
			if (scanResult.equals("manual_scanner")) {
				container.pushPage(new ScanManualPageView(context, container), null);
			} else {
				container.pushPage(new ScanResultPageView(context, container, scanResult, 0),
						null);
			}
		}
	}

	@Override
	public final boolean onBackPressed() {
		boolean result;
		// While suggestions are visible, Back only hides them and consumes the press; the next
		// press gets the default handling.
		if (suggestList.isShown()) {
			suggestList.setVisibility(View.GONE);
			result = true;
		} else {
			result = super.onBackPressed();
		}
		return result;
	}

	/**
	 * Returns a new array on each call; both onShow and onHide use it.
	 */
	private static Event[] getEventTypes() {
		return new Event[] { Event.onViewSizeChanged, Event.onDownloadOK };
	}

	private void rebuildHeader() {
		if (needRebuild) { // if needed, rebuild search header view
			// Removes the old header first, so the container holds only one header after a
			// rebuild.
			suggestContainer.removeAllViews();

			suggestHeader = (ViewGroup) View.inflate(context, R.layout.list_suggest_header, null);
			searchText = (TextView) suggestHeader.findViewById(R.id.search_btn);
			searchText.setOnClickListener(clickListener);
			clearIcon = (ImageView) suggestHeader.findViewById(R.id.clear);
			clearIcon.setOnClickListener(clickListener);
			voiceIcon = (ImageView) suggestHeader.findViewById(R.id.voice);
			voiceIcon.setOnClickListener(clickListener);

			scanIconView = (ImageView) suggestHeader.findViewById(R.id.header_scan);
			scanIconView.setOnClickListener(clickListener);

			keywordInput = (EditText) suggestHeader.findViewById(R.id.input);
			keywordInput.addTextChangedListener(textWatcher);
			// Puts back the keyword saved by onHide (the watcher skips this change).
			keywordInput.setText(keyword);
			keywordInput.setOnKeyListener(keyListener);
			keywordInput.setOnFocusChangeListener(focusListener);
			keywordInput.setOnTouchListener(touchListener);
			// Posted to the header's queue, so it runs after the header is added to the container
			// below.
			suggestHeader.post(new SearchFocusRunnable(this));

			suggestContainer.addView(suggestHeader);
			// Cleared after the rebuild so later onShow calls skip it until the next onHide.
			needRebuild = false;
		}

	}

	/**
	 * Null or empty keywords are ignored. Otherwise the text is set, the cursor goes to its end (3
	 * for "abc"), and the search runs with fromHistory true, so no ClickSearch event is logged.
	 */
	public final void setKeyword(String keyword) {
		if (!TextUtils.isEmpty(keyword)) {
			keywordInput.setText(keyword);
			keywordInput.setSelection(keyword.length());
			doSearch(true);
		}
	}

	/**
	 * With an UNKNOWN network type only a toast is shown. Otherwise the input is trimmed ("  tea "
	 * becomes "tea"). Whitespace-only input clears the box and posts the header animation. Any
	 * other input logs analytics unless it came from history, hides the suggestions and pushes the
	 * results page.
	 */
	private void doSearch(boolean fromHistory) {
		if (NetworkType.UNKNOWN == HttpDownloader.getNetworkType()) {
			AppUtils.showToastById(R.string.scan_msg_errmsg2);
		} else {
			this.keyword = keywordInput.getText().toString().trim();
			AppUtils.hideSoftKeyboard((Activity) contentView.getContext());
			if (TextUtils.isEmpty(keyword)) {
				keywordInput.setText("");
				JKApp.mainHandler.post(new SearchHeaderAnimRunnable(this));
			} else {
				if (!fromHistory) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("query", keyword);
					map.put("source", "user input");
					Analytics.onEventMap("ClickSearch", map);
				}

				suggestList.setVisibility(View.GONE);
				container.pushPage(new SearchResultPageView(context, container, keyword));
			}
		}
	}

	@Override
	public final void onVoiceResult(String result) {
		// Results are used only while a dialog is open and the text is not empty.
		if ((voiceDialog != null) && !TextUtils.isEmpty(result)) {
			// Removes full-width and ASCII commas and full stops, so "hello, world." becomes
			// "hello world".
			result = result.replace("，", "").replace("。", "").replace(",", "").replace(".", "");
			// Clearing the dialog reference makes any further result from the same dialog be
			// ignored.
			voiceDialog = null;
			keywordInput.setText(result);
			// If stripping leaves nothing, the cursor goes to position 0.
			keywordInput.setSelection(TextUtils.isEmpty(result) ? 0 : result.length());
		}
	}
}
