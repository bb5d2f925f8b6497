/*
 * Reacts to app events for the dynamic-feed page by redrawing its list. It redraws when a
 * downloaded file's URL matches some item's user logo URL, and whenever the list of read items
 * changes.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.pojo.BGTDongTaiPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO;

import java.util.List;

final class DongTaiEventHandler extends EventHandler {
    final PageViewDongTai tai;

    DongTaiEventHandler(final PageViewDongTai tai) {
        this.tai = tai;
    }

    @Override
    public final void onDownloadOK(final DownloadInfoPOJO info,
            final Object param) {
        // At most one refresh per download, even if several items share the same logo URL.
        for (final BGTDongTaiPOJO news : (List<BGTDongTaiPOJO>) tai.dongtaiList) {
            if (info.mURL.equals(news.mUserLogoURL)) {
                tai.adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final void onListDongtaiHasReadChanged() {
        tai.adapter.notifyDataSetChanged();
    }
}
