/*
 * Receives data events for the industry page. The first industry list fills the industry adapter,
 * selects index 0 and starts the first event load. Finished picture downloads and read-state
 * changes redraw the event list.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.pojo.BGTIndustryPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

import java.util.ArrayList;
import java.util.List;

final class HangyeDataHandler extends EventHandler {
	HangyeDataHandler(PageViewHangye hangye) {
		owner = hangye;
	}

	@Override
	public void onGetIndustryList(ArrayList industryList) {
		// Ignored while the page has no content view.
		if (owner.contentView == null) {
			return;
		}

		// Only the first non-null list is used; later lists are dropped once the adapter holds
		// items.
		if (industryList != null && !owner.industryAdapter.hasItems()) {
			owner.industryAdapter.setItems(industryList);
			if (owner.industryAdapter.hasItems()) {
				owner.selectedIndustry = (BGTIndustryPOJO) owner.industryAdapter.getItems().get(0);
				owner.selectedPosition = 0;
				owner.loadData(true, false);
			}
		}
	}

	@Override
	public void onDownloadOK(DownloadInfoPOJO info, Object tag) {
		if (owner.contentView == null)
			return;

		List<BGTEventItemPOJO> items = owner.eventAdapter.getItems();
		if (items == null) {
			return;
		}

		for (BGTEventItemPOJO item : items) {
			// Redraws once if any shown event uses the downloaded picture URL, so its thumbnail
			// can be picked up.
			if (info.mURL.equals(item.mPicURL)) {
				owner.eventAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onListEventHasReadChanged() {
		owner.eventAdapter.notifyDataSetChanged();
	}

	final PageViewHangye owner;
}
