/*
 * Abstract base for screens that show a WebView. A subclass calls initWebView with its view id to
 * find and configure the shared webView field, with JavaScript, zoom, a wide viewport and a 30
 * percent initial scale. A new intent clears the current page and history, then loads the url
 * extra and records the activity_name and title extras; missing extras finish the activity. Back
 * walks the page history first and destroys the WebView only when leaving.
 */
package com.ralriro.liangping.android.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.ralriro.liangping.android.util.LogUtils;

public abstract class WebViewBaseActivity extends BaseActivity {
    static final String TAG = LogUtils.tagFor(WebViewBaseActivity.class);
    WebView webView;
    String activityName;
    String title;
    int initialType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Has to run before any back press or new intent arrives, since both dereference webView
     * without a null check.
     */
    public WebView initWebView(int id) {
        webView = (WebView) findViewById(id);
        webView.setWebViewClient(new BaseWebViewClient(WebViewBaseActivity.this));
        webView.setWebChromeClient(new WebViewBaseChromeClient(WebViewBaseActivity.this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(30);
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(Bundle args) {
        if(args != null) {
            activityName = args.getString("activity_name");
            LogUtils.logInfo(TAG, activityName);
            title = args.getString("title");
            webView.loadUrl(args.getString("url"));
        }else{
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.destroy();
            super.onBackPressed();
        }
    }

    @Override
    protected  void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        webView.clearView();
        webView.clearHistory();
        loadPage(intent.getExtras());
    }
}
