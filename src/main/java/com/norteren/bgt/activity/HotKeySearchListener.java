/*
 * Handles a tap on a hot word by putting the word into the search page, then logs a ClickSearch
 * analytics event with the word as query and "hot key" as source.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetFloatText.OnItemClickListener;
import com.norteren.bgt.util.Analytics;

import java.util.HashMap;

final class HotKeySearchListener implements OnItemClickListener {

	final PageViewSearch searchPage;

	HotKeySearchListener(PageViewSearch searchPage) {
		this.searchPage = searchPage;
	}

	@Override
	public final void onItemClick(String word) {
		// Cleared before the keyword is set, the same way SearchItemClickListener clears it before
		// setting text from a history word.
		this.searchPage.textWatchReady = false;
		this.searchPage.setKeyword(word);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("query", word);
		params.put("source", "hot key");
		Analytics.onEventMap("ClickSearch", params);
	}
}
