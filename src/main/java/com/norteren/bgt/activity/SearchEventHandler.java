/*
 * Event handler for the search page. It shows the suggestion list when the view gets shorter,
 * suggestions exist and the isShowSug setting allows it, with a default of true. It redraws the
 * suggestions whenever any download finishes.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.DownloadInfoPOJO;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

final class SearchEventHandler extends EventHandler {

	final PageViewSearch searchPage;

	SearchEventHandler(PageViewSearch searchPage) {
		this.searchPage = searchPage;
	}

	@Override
	public final void onViewSizeChanged(int w, int h, int oldw, int oldh) {
		// show search suggestion
		if (h < oldh && this.searchPage.suggestAdapter.getCount() > 0) {
			if (Prefs.getInstance().getBoolean(SettingKey.isShowSug, true)) {
				this.searchPage.suggestList.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void onDownloadOK(DownloadInfoPOJO download, Object data) {
		this.searchPage.suggestAdapter.notifyDataSetChanged();
	}

}
