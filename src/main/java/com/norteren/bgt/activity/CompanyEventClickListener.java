/*
 * Opens the detail page for one of the company's events when its view is clicked. It copies the
 * event's id and title into a Bundle, pushes a new EventDetailPageView onto the page container,
 * and then logs an analytics event labelled "company events".
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.view.View;

import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.Analytics;

final class CompanyEventClickListener implements View.OnClickListener {
    final CompanyPageView pageView;
    /**
     * Position in company.mlistEvent fixed at construction; get(index) at click time needs the
     * list to still hold that many events.
     */
    final int index;

    CompanyEventClickListener(CompanyPageView view, int index) {
        pageView = view;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", ((BGTEventItemPOJO) pageView.company.mlistEvent.get(index)).mId);
        bundle.putString("title", ((BGTEventItemPOJO) pageView.company.mlistEvent.get(index)).mTitle);
        EventDetailPageView view = new EventDetailPageView(pageView.contentView.getContext(), pageView.container,
                bundle);
        pageView.container.pushPage(view);
        Analytics.onEventLabel("ClickEventDetail", "company events");
    }
}
