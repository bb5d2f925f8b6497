/*
 * Loads one page of up to ten events for the selected industry. runBack fetches and parses the
 * page, falling back to the saved first page when nothing is shown yet. runFront then applies the
 * results to the page's cache and adapter and updates toasts, the refresh time and the tip view.
 * Each task counts down loadingViewCount, which decides when toasts and tips may appear.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

final class HangyeLoadTask implements BackgroundTask {
	HangyeLoadTask(PageViewHangye hangye, boolean refresh, boolean updateTime) {
		owner = hangye;
		this.refresh = refresh;
		this.updateTime = updateTime;
		fromCache = true;
	}

	public final void runFront() {
		Logger.debug("Minus mLoadingViewCount = " + owner.loadingViewCount);
		// Decremented before the content check, so the count still drops after the page has lost
		// its view.
		owner.loadingViewCount--;
		if (owner.contentView == null) {
			return;
		}

		owner.pullRefreshList.onRefreshComplete();

		if (results != null && results.size() > 0) {
			// Network results merge into the cache; results read from the file replace the adapter
			// items directly and leave the cache untouched.
			if (!fromCache) {
				if (refresh) {
					// An unchanged first id means nothing new, so the list is kept and a toast
					// says so.
					if (owner.eventAdapter.hasItems() && results.get(0).mId.equals(((BGTEventItemPOJO) owner.eventAdapter.getItems().get(0)).mId)) {
						AppUtils.showToastById(R.string.no_update);
					} else {
						// new data
						owner.cache.clear();
						owner.cache.addNew(results);
						owner.eventAdapter.setItems(owner.cache.getItems());
					}
				} else {
					// load more
					owner.cache.addNew(results);
					owner.eventAdapter.setItems(owner.cache.getItems());
				}
			} else {
				owner.eventAdapter.setItems(results);
			}

			// Only network data from a refresh, or from a load created with updateTime, records
			// the refresh time shown on the pull header.
			if (!fromCache && (updateTime || refresh)) {
				long t = System.currentTimeMillis();
				Prefs.getInstance().putLong(SettingKey.lastRefreshTimeHangye, t);
			}
		} else {
			// Toasts only when the last pending load ends and items remain; an empty list gets the
			// tip view instead.
			if (owner.loadingViewCount == 0 && owner.eventAdapter.hasItems()) {
				if (results == null) {
					AppUtils.showToastById(R.string.network_not_good);
				} else {
					AppUtils.showToastById(R.string.no_more);
				}
			}
		}
		// Fewer than ten results, e.g. 7, is taken as the last page and clears hasMore.
		if (results != null && results.size() < 10) {
			owner.hasMore = false;
		}
		if (owner.loadingViewCount == 0) {
			if (!owner.eventAdapter.hasItems()) {
				if (results == null) {
					// Null results after a failure show tip 1, an empty page shows tip 3.
					owner.tipView.show(1);
				} else {
					owner.tipView.show(3);
				}
			} else {
				owner.tipView.hide();
			}
		}
	}

	public final void runBack() {
		// Refresh starts at 0; loading more starts at the cache size, e.g. 20 cached items request
		// start=20.
		final int minIndex = refresh ? 0 : owner.cache.getCount();

		String url = "http://topics.example/api/industryTopic?industryId=%industryId%&start=%start%&limit=%limit%"
				.replace("%industryId%", owner.selectedIndustry.mId)
				.replace("%start%", "" + minIndex)
				.replace("%limit%", "10");

		try {
			String data = HttpDownloader.getText(url);
			results = BGTEventItemPOJO.parse(data);
			if (results != null) {
				fromCache = false;
				// Only the first page is saved, keyed by its URL, so the fallback below can read
				// it back.
				if (minIndex == 0) {
					FileStore.saveText(url, data);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The saved copy is read only when the network step gave no results and the adapter is
		// empty; shown items stay as they are.
		if (!owner.eventAdapter.hasItems() && fromCache) {
			String cache = FileStore.readText(url);
			try {
				results = BGTEventItemPOJO.parse(cache);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	boolean fromCache;

	final boolean refresh;

	List<BGTEventItemPOJO> results;

	final boolean updateTime;
	final PageViewHangye owner;
}
