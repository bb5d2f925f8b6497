/*
 * Keeps the hot list's pull-to-refresh header label current: while the list is pulled from the top
 * it shows how long ago the last stored refresh was, and once refreshing starts it clears the
 * label.
 */
package com.norteren.bgt.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Prefs;
import com.norteren.bgt.util.SettingKey;

final class HotPageRefreshListener implements OnPullEventListener {
	
	final PageViewHot hotPage;

	HotPageRefreshListener(PageViewHot hotPage) {
		this.hotPage = hotPage;
	}

	@Override
	public final void onPullEvent(PullToRefreshBase ptr, State state, Mode mode) {
		if (state == State.PULL_TO_REFRESH && mode == Mode.PULL_FROM_START) {
			long lastRefreshTime = Prefs.getInstance().getLong(SettingKey.lastRefreshTimeHot);
			// A stored time of 0 counts as no recorded refresh, so the label is left unchanged.
			if (lastRefreshTime != 0) {
				// The arguments (true, false) target only the start (header) loading layout, not
				// the end one.
				this.hotPage.refreshList.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
						AppUtils.formatRelativeTime(lastRefreshTime));
			}
		} else if (state == State.REFRESHING) {
			this.hotPage.refreshList.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(null);
		}
	}
}
