/*
 * Opens a company's page on top of the event detail screen when the company entry is tapped, and
 * logs the tap to analytics.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.norteren.bgt.pojo.BGTCompanyPOJO;
import com.norteren.bgt.util.Analytics;

/** 活动详情界面中，公司被点击时的响应监听器. */
final class EventInfoCompanyClickListener implements OnClickListener {

    /** 被点击的公司的详细信息. */
    private final BGTCompanyPOJO company;

    /** 活动详情界面实例. */
    private final EventDetailInfoView eventView;

    /** Constructor.
     * @param pageView 活动详情界面实例. 
     * @param company1 被点击的公司的详细信息. */
    EventInfoCompanyClickListener(EventDetailInfoView pageView,
                                  BGTCompanyPOJO company1) {
        eventView = pageView;
        this.company = company1;
    }

    @Override
    public void onClick(View view) {
        final Bundle bundle = new Bundle();
        // Stored as a Serializable under the key "company", which the new page receives in its
        // bundle.
        bundle.putSerializable("company", company);
        final CompanyPageView companyView = new CompanyPageView(
                eventView.context, eventView.pageContainer, bundle);
        // The new page is built with the same context and container it is pushed onto.
        eventView.pageContainer.pushPage(companyView);
        // The label names the event detail screen as the place the company was opened from.
        Analytics.onEventLabel("ClickCompanyDetail", "event detail");
    }

}
