/*
 * Opens the event detail page for a tapped hot topic, passing its id and title, then ends any
 * running refresh and logs the click.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.Analytics;

final class HotItemClickListener implements AdapterView.OnItemClickListener {
	HotItemClickListener(PageViewHot hot) {
		owner = hot;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count the header views, so taps on headers are skipped and the rest are
		// shifted: with one header, position 3 maps to adapter item 2.
		if (position >= ((ListView) owner.refreshList.getRefreshableView())
				.getHeaderViewsCount()) {
			Bundle args = new Bundle();
			args.putString("topicId", ((BGTEventItemPOJO) owner.topicAdapter.getItems()
					.get(position - ((ListView) owner.refreshList.getRefreshableView()).getHeaderViewsCount())).mId);
			args.putString("title", ((BGTEventItemPOJO) owner.topicAdapter.getItems()
					.get(position - ((ListView) owner.refreshList.getRefreshableView()).getHeaderViewsCount())).mTitle);
			EventDetailPageView detailPage = new EventDetailPageView(
					owner.contentView.getContext(), owner.container, args);
			owner.container.pushPage(detailPage);
			owner.refreshList.onRefreshComplete();
			Analytics.onEventLabel("ClickEventDetail", "hot");
		}
	}
	final PageViewHot owner;
}
