/*
 * Opens the company's web address in a new WebViewPageView pushed onto the page container. Any
 * exception while building or pushing that page shows the invalid_web toast instead of
 * propagating, including one from a missing company.
 */
package com.norteren.bgt.activity;

import android.view.View;

import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;

final class CompanyWebClickListener implements View.OnClickListener {
    final CompanyPageView pageView;

    CompanyWebClickListener(CompanyPageView view) {
        pageView = view;
    }

    @Override
    public final void onClick(View v) {
        try {
            pageView.container.pushPage(new WebViewPageView(pageView.contentView.getContext(),
                    pageView.container, pageView.company.mWeb));
        } catch (Exception e) {
            AppUtils.showToastById(R.string.invalid_web);
        }
    }
}
