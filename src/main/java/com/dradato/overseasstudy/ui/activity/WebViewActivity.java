/*
 * Shows a web page whose title and address arrive as the "title" and "url" intent extras. onCreate
 * binds the views, and handleIntent reads both extras and hands them to showPage. showPage renders
 * the title as HTML in the header, loads the address in the WebView, and applies its settings and
 * two clients. The WebViewClient keeps each followed link inside this WebView. The WebChromeClient
 * drives the progress bar from load progress.
 */
package com.dradato.overseasstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradato.overseasstudy.R;

public class WebViewActivity extends ActivityBase {
    private ProgressBar progressBar;
    private WebView mWebView;
    private TextView tv_title;
    private String title;
    private String url;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mWebView = (WebView) findViewById(R.id.webView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        handleIntent(getIntent());
    }

    /**
     * With a null intent nothing is read and showPage never runs, so the WebView loads no page.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            showPage();
        }
    }

    /**
     * h5显示
     */
    public void showPage() {
        // The title may carry HTML markup; it is turned into styled text instead of being shown as
        // raw tags.
        Spanned spanned = Html.fromHtml(title);
        tv_title.setText(spanned);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setUseWideViewPort(true);// 关键点
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        // 支持js
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 关键点
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // 设置出现缩放工具
        webSettings.setSupportZoom(true);
        // This replaces the LOAD_DEFAULT cache mode set earlier in this method. A cached copy is
        // used whenever one exists, even a stale one, and the network is used only when there is
        // none.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 支持DOM
        webSettings.setDomStorageEnabled(true);
        //开启数据库存储
        webSettings.setDatabaseEnabled(true);
        //开启应用程序缓存
        webSettings.setAppCacheEnabled(true);
    }

    /**
     * Every navigation loads the requested link in this WebView. Returning true stops the system
     * from handing the link to another app.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    };

    /**
     * Reports page loading to the progress bar and otherwise keeps WebView's default dialog
     * behaviour.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Defers to the default handling, so alerts behave as if no client had been set.
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a value of exactly 100 hides the bar. Any later navigation that reports a lower
            // value shows it again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                progressBar.setProgress(newProgress);//设置进度值
            }
        }
    };
}
