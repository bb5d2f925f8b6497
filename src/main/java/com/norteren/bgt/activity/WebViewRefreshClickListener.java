/*
 * A click pops the current page off the page container; the web view itself is not reloaded here.
 */
package com.norteren.bgt.activity;

import android.view.View;

final class WebViewRefreshClickListener implements View.OnClickListener {
    final WebViewPageView pageView;

    WebViewRefreshClickListener(WebViewPageView view) {
        pageView = view;
    }

    @Override
    public final void onClick(View v) {
        pageView.container.popPage();
    }
}
