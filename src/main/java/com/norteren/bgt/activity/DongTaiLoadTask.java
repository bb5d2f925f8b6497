/*
 * Fetches one page of the dynamic feed (limit 10) on a background thread, then merges it into the
 * page on the front thread. With refresh set, the request starts at offset 0 and the result
 * replaces the cache; otherwise it starts after the cached count and is appended. The front step
 * also decides which toast to show, records the refresh time, clears firstLoad and picks the
 * empty-state tip.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;
import com.norteren.bgt.Logger;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

final class DongTaiLoadTask implements BackgroundTask {
    final PageViewDongTai tai;
    final boolean refresh;

    DongTaiLoadTask(final PageViewDongTai tai, final boolean refresh) {
        this.tai = tai;
        this.refresh = refresh;
    }

    List<BGTDongTaiPOJO> list;

    @Override
    public final void runBack() {
        // Paging offset: 0 for a refresh, otherwise the number of items already cached.
        final int start = this.refresh ? 0 : tai.cache.getCount();
        final String url = String.format("http://app.example/api/dynamic?start=%d&limit=%s", start,
                "10");
        try {
            final String text = HttpDownloader.getText(url);
            this.list = BGTDongTaiPOJO.parse(text);
            // Only a successfully parsed first page is saved, with the URL as the key; later pages
            // are not stored.
            if (this.list != null && start == 0) {
                FileStore.saveText(url, text);
            }
        } catch (final IOException e) {
            // On a network or parse failure, list stays null, and runFront treats that as a
            // network problem.
            e.printStackTrace();
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void runFront() {
        // The page may have been torn down before the task finished; in that case nothing is
        // touched.
        if (tai.contentView == null || tai.cache == null) {
            Logger.warn("null main view or loigc");
            return;
        }

        tai.listView.onRefreshComplete();

        if (this.list != null && this.list.size() > 0) {
            if (this.refresh) {
                // If the newest fetched id equals the current first item's id and this is not the
                // first load, the list is treated as unchanged: only a toast is shown and the
                // cache is kept.
                if (tai.adapter.hasData()
                        && this.list.get(0).mId.equals(((BGTDongTaiPOJO) tai.dongtaiList.get(0)).mId)
                        && !tai.firstLoad) {
                    AppUtils.showToastById(R.string.no_update);
                } else {
                    tai.cache.clear();
                    tai.cache.addNew(this.list);
                    tai.updateList(tai.cache.getItems());
                }

                // The refresh time is stored even when nothing new arrived; the pull listener
                // shows it as the last-updated label.
                final long now = System.currentTimeMillis();
                Prefs.getInstance().putLong(SettingKey.lastRefreshTimeDongtai,
                        now);
            } else {
                tai.cache.addNew(this.list);
                tai.updateList(tai.cache.getItems());
            }
        } else {
            // Toasts are suppressed on the first load or when nothing is shown yet; the tip below
            // covers those cases.
            if (tai.adapter.hasData() && !tai.firstLoad) {
                if (this.list == null) {
                    AppUtils.showToastById(R.string.network_not_good);
                } else {
                    AppUtils.showToastById(R.string.no_more);
                }
            }
        }
        tai.firstLoad = false;

        // With no data, the tip shows 1 when the request failed (list null) and 3 when it returned
        // an empty page.
        if (!tai.adapter.hasData()) {
            if (this.list == null) {
                tai.tip.show(1);
            } else {
                tai.tip.show(3);
            }
        } else {
            tai.tip.hide();
        }
    }
}
