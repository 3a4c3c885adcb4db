/*
 * Hosts a WebView with JavaScript and built-in zoom enabled, a wide viewport and an initial scale
 * of 30 percent. The launching intent is only checked for null, and a null intent finishes the
 * activity; no page is loaded here. Back walks the WebView's own history first and leaves the
 * activity, destroying the WebView, only when there is nothing to go back to. A new intent clears
 * the current page and history, then is handled the same way.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.util.LogUtils;

public class WebViewActivity extends LockActivity {

    WebView webView;
    boolean intentHandled;
    int requestedType = -1;
    String className = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initWebView();
        Intent intent = this.getIntent();
        handleIntent(intent);
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.hybridweb_webview);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebViewChromeClient(WebViewActivity.this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(30);
    }

    private void handleIntent(Intent intent) {
        // The flag is set before the null check, so it is true even when the activity is about to
        // finish.
        intentHandled = true;
        if (intent == null) {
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logInfo(className, "##################### WebView onNewIntent #####################");
        webView.clearView();
        webView.clearHistory();
        handleIntent(intent);

    }
}
