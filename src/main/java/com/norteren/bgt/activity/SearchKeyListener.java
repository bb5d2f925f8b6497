package com.norteren.bgt.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.norteren.bgt.util.AppUtils;

/**
 * Submits the search on Enter or the Search key and consumes the key.
 */
final class SearchKeyListener implements View.OnKeyListener {

	final PageViewSearch searchPage;

	SearchKeyListener(PageViewSearch searchPage) {
		this.searchPage = searchPage;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
			// One press sends a key down and a key up: the search runs on the down only.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				AppUtils.hideSoftKeyboard((Activity) this.searchPage.contentView.getContext());
				PageViewSearch.searchFromInput(this.searchPage);
			}
			return true;
		}
		// Other keys are not consumed so normal typing still works.
		return false;
	}
}
