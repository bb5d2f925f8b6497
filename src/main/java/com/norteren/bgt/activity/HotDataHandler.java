/*
 * Redraws the hot topic list when a downloaded picture URL matches a shown topic, so its thumbnail
 * can appear, or when read states change.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

import java.util.List;

final class HotDataHandler extends EventHandler {
	HotDataHandler(PageViewHot hot) {
		owner = hot;
	}

	@Override
	public void onDownloadOK(DownloadInfoPOJO info, Object tag) {
		List<BGTEventItemPOJO> items = owner.topicAdapter.getItems();
		if (items == null) {
			return;
		}

		for (BGTEventItemPOJO item : items) {
			// One match is enough, since one redraw covers all rows.
			if (info.mURL.equals(item.mPicURL)) {
				owner.topicAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onListEventHasReadChanged() {
		owner.topicAdapter.notifyDataSetChanged();
	}

	final PageViewHot owner;
}
