/*
 * A tap on the bound view toggles the company page's description, passing the text fixed at
 * construction.
 */
package com.norteren.bgt.activity;

import android.view.View;

final class CompanyLabelClickListener implements View.OnClickListener {
    final CompanyPageView pageView;
    final String text;

    CompanyLabelClickListener(CompanyPageView view, String text) {
        pageView = view;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        pageView.toggleDescription(text);
    }
}
