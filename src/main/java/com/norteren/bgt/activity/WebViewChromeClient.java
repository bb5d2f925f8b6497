/*
 * Mirrors WebView loading state onto the web page view. The progress bar shows the current
 * percentage while loading and hides at 100, and each received page title replaces the title text.
 */
package com.norteren.bgt.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
    final WebViewPageView pageView;

    WebViewChromeClient(WebViewPageView view) {
        pageView = view;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            pageView.progressBar.setVisibility(View.GONE);
        } else {
            pageView.progressBar.setVisibility(View.VISIBLE);
        }
        // setProgress also runs at 100, on the bar that was just hidden.
        pageView.progressBar.setProgress(newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        pageView.titleView.setText(title);
    }
}
