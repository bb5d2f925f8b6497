/*
 * Opens the event detail page for a tapped banner picture. It logs the click with its position and
 * event id, pushes an EventDetailPageView built from the item's id and title, and ends any running
 * pull refresh.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;

import com.norteren.bgt.pojo.BGTBigPicPOJO;
import com.norteren.bgt.ui.WidgetImagePlay;
import com.norteren.bgt.util.Analytics;

import java.util.HashMap;

final class HotBannerClickListener implements WidgetImagePlay.OnItemClickListener {
	HotBannerClickListener(PageViewHot hot) {
		owner = hot;
	}

	public void onItemClick(int position) {
		// Positions past the banner data are ignored, e.g. position 3 with three pictures does
		// nothing.
		if (position < owner.banner.getData().size()) {
			String eventId = ((BGTBigPicPOJO) owner.banner.getData().get(position)).mId;
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("page", "" + position);
			args.put("eventId", eventId);
			Analytics.onEventMap("ClickBigPic", args);
			Bundle bundle = new Bundle();
			bundle.putString("topicId", eventId);
			bundle.putString("title", ((BGTBigPicPOJO) owner.banner.getData()
					.get(position)).mTitle);
			EventDetailPageView detailPage = new EventDetailPageView(
					owner.contentView.getContext(), owner.container, bundle);
			owner.container.pushPage(detailPage);
			owner.refreshList.onRefreshComplete();
			Analytics.onEventLabel("ClickEventDetail", "hot big pic");
		}
	}
	final PageViewHot owner;
}
