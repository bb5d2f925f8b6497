/*
 * Hosts a web page inside the app: a title bar with a button, a progress bar, and a WebView that
 * loads the given URL during construction. WebViewChromeClient receives this page object. The
 * inline WebViewClient keeps navigation inside the same WebView and cancels any load whose
 * certificate check fails.
 */
package com.norteren.bgt.activity;

import android.content.Context;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;

/**
 * 内嵌网页页面
 */
class WebViewPageView extends AbstractPageView {
    private Context context;

    PageViewContainer container;
    TextView titleView;
    /**
     * 关闭按钮
     */
    private ImageView closeButton;
    /**
     * 进度条
     */
    ProgressBar progressBar;
    WebView webView;

    /**
     * 构造函数
     */
    WebViewPageView(Context ctx, PageViewContainer _container, String url) {
        context = ctx;
        container = _container;
        contentView = LayoutInflater.from(ctx).inflate(R.layout.webview_tab, null);

        this.titleView = (TextView) contentView.findViewById(R.id.common_title);
        this.closeButton = (ImageView) contentView.findViewById(R.id.common_button);
        this.closeButton.setOnClickListener(new WebViewRefreshClickListener(this));
        this.progressBar = (ProgressBar) contentView.findViewById(R.id.webview_progress_bar);
        this.webView = (WebView) contentView.findViewById(R.id.webview);

        WebSettings webSettings = this.webView.getSettings();// 设置WebView属性
        webSettings.setJavaScriptEnabled(true);// 能够执行Javascript脚本
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setSavePassword(false);// 不保存密码
        webSettings.setSaveFormData(false);// 不保存表单数据
        // 设置WebChromeClient类
        WebViewChromeClient webchromeClient = new WebViewChromeClient(this);
        this.webView.setWebChromeClient(webchromeClient);
        // 设置WebViewClient类
        this.webView.setWebViewClient(new WebViewClient() {
            // 在当前WebView中打开链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the app handled the URL, and loading it into
                // the same view keeps every link inside this page.
                webView.loadUrl(url);
                return true;
            }

            // 证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
                try {
                    // Cancelling stops the load on any certificate error. A thrown exception is
                    // caught and printed, so the callback itself never throws.
                    handler.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Focus is requested before loading, so the page can receive key input such as typing into
        // text fields.
        this.webView.requestFocus();
        this.webView.loadUrl(url);
    }

    /**
     * 释放WebView资源
     */
    @Override
    public final void onHide() {
        // Passing true also clears cached files on disk. The WebView itself is not destroyed here
        // and can still be shown again.
        webView.clearCache(true);
        webView.destroyDrawingCache();
    }
}
