/*
 * Updates the pull header's last-updated label for the industry page. While pulling down from the
 * start it shows the stored refresh time relative to now, and once refreshing begins the label is
 * cleared.
 */
package com.norteren.bgt.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

final class HangyePullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
	HangyePullEventListener(PageViewHangye hangye) {
		owner = hangye;
	}

	@Override
	public void onPullEvent(final PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
			PullToRefreshBase.Mode direction) {
		if (state == PullToRefreshBase.State.PULL_TO_REFRESH
				&& direction == PullToRefreshBase.Mode.PULL_FROM_START) {
			long t = Prefs.getInstance().getLong(SettingKey.lastRefreshTimeHangye);
			// Zero means no refresh time was stored yet, so the label is left unchanged.
			if (t != 0) {
				owner.pullRefreshList.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
						AppUtils.formatRelativeTime(t));
			}
		} else if (state == PullToRefreshBase.State.REFRESHING) {
			owner.pullRefreshList.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(null);
		}
	}
	final PageViewHangye owner;
}
