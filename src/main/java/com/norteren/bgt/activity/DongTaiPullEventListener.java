/*
 * Sets the "last updated" label of the pull-to-refresh header for the dynamic-feed page. While the
 * user pulls down from the start, it reads the stored last refresh time and shows it as relative
 * text. When the refresh begins, it clears the label.
 */
package com.norteren.bgt.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

final class DongTaiPullEventListener implements OnPullEventListener {
    final PageViewDongTai tai;

    DongTaiPullEventListener(final PageViewDongTai tai) {
        this.tai = tai;
    }

    @Override
    public final void onPullEvent(final PullToRefreshBase refreshView,
            final State state, final Mode direction) {
        if (state == State.PULL_TO_REFRESH && direction == Mode.PULL_FROM_START) {
            final Prefs prefs = Prefs.getInstance();
            final long lastUpdateTime = prefs
                    .getLong(SettingKey.lastRefreshTimeDongtai);
            // A stored value of 0 is taken to mean no refresh has been recorded yet, so the label
            // is left as it is.
            if (lastUpdateTime != 0) {
                final String timeString = AppUtils
                        .formatRelativeTime(lastUpdateTime);
                tai.listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
                        timeString);
            }
        } else if (state == State.REFRESHING) {
            tai.listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(null);
        }
    }
}
