/*
 * Loads one page of up to ten hot topics with day=7. runBack downloads and parses the page and
 * saves the first page's text under its URL. runFront first reports the end of loading to the
 * page, then updates the cache, adapter, toasts, refresh time, footer and tip view. The saved copy
 * is never read back here, so a failed fetch leaves topicList null.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.BackgroundTask;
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

final class HotTopicLoader implements BackgroundTask {
	HotTopicLoader(PageViewHot hot, boolean refresh) {
		owner = hot;
		this.refresh = refresh;
	}

	public final void runFront() {
		// Called before the content check, so it runs even after the page has lost its view.
		PageViewHot.onLoadFinished(this.owner);
		if (this.owner.contentView == null)
			return;
		this.owner.refreshList.onRefreshComplete();
		if ((this.topicList != null) && (this.topicList.size() > 0)) {
			this.owner.tipView.hide();
			if (this.refresh) {
				// The list is kept and a toast is shown only when the first id is unchanged and
				// the list is not the placeholder read from the file.
				if ((this.owner.topicAdapter.hasItems())
						&& (this.topicList.get(0).mId
								.equals(((BGTEventItemPOJO) this.owner.topicAdapter.getItems().get(0)).mId))
						&& (!this.owner.fetchedFromNetwork)) {
					// suppressToast is set by scroll preloads, so those stay silent.
					if (!this.owner.suppressToast)
						AppUtils.showToastById(R.string.no_update);
				} else {
					// New data replaces the whole cache, and the adapter shows the cache's items.
					this.owner.cache.clear();
					this.owner.cache.addNew(this.topicList);
					this.owner.topicAdapter.setItems(this.owner.cache.getItems());
				}
				// The network copy has replaced the placeholder read from the file.
				this.owner.fetchedFromNetwork = false;
				// Each refresh that returns data stamps the refresh time, even when nothing
				// changed.
				long t = System.currentTimeMillis();
				Prefs.getInstance().putLong(SettingKey.lastRefreshTimeHot, t);
			} else {
				// Loading more appends the page to the cache and shows the combined items.
				this.owner.cache.addNew(this.topicList);
				this.owner.topicAdapter.setItems(this.owner.cache.getItems());
			}
		} else if ((this.owner.topicAdapter.hasItems())
				&& (!this.owner.fetchedFromNetwork)
				&& (!this.owner.suppressToast)) {
			// Null means the fetch or parse failed; an empty list means no more topics.
			if (this.topicList == null)
				AppUtils.showToastById(R.string.network_not_good);
			else
				AppUtils.showToastById(R.string.no_more);
		}
		// Fewer than ten topics, e.g. 4, marks the last page by clearing hasMore before the footer
		// is updated.
		if ((this.topicList != null) && (this.topicList.size() < 10))
			this.owner.hasMore = false;
		PageViewHot.updateFooter(this.owner);
		if (!this.owner.topicAdapter.hasItems()) {
			// With no items the tip view takes over: tip 1 after a failure, tip 3 for an empty
			// result.
			if (this.topicList == null)
				this.owner.tipView.show(1);
			else
				this.owner.tipView.show(3);
		} else {
			// The banner becomes visible only once topics are shown.
			this.owner.bannerView.setVisibility(View.VISIBLE);
			this.owner.tipView.hide();
		}
	}

	public final void runBack() {
		// Refresh starts at 0; otherwise loading starts at the cache size, e.g. start=10 after one
		// full page.
		int minIndex = 0;
		try {
			if (refresh) {
				minIndex = 0;
			} else {
				minIndex = owner.cache.getCount();
			}

			String urlHot = "http://topics.example/api/hotTopics?start=%start%&limit=%limit%&day=7"
					.replace("%start%", "" + minIndex)
					.replace("%limit%", "10");
			String data = HttpDownloader.getText(urlHot);
			topicList = BGTEventItemPOJO.parse(data);
			if (topicList != null && minIndex == 0) {
				FileStore.saveText(urlHot, data);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}

	List<BGTEventItemPOJO> topicList;

	final boolean refresh;
	final PageViewHot owner;
}
