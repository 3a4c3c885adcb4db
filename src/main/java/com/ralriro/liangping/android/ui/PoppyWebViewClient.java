/*
 * Controls navigation and the progress indicator for the WebView in WebViewWithPoppyActivity. Each
 * intercepted link either goes to another app, for market, mailto and tel links, through a VIEW
 * intent, or loads in the same WebView. Page start shows the progress image and restarts its
 * animation; page finish hides it, stops the animation and, while the activity's loading flag is
 * set, clears back history once. The remaining callbacks call the default behaviour and log.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralriro.liangping.android.util.LogUtils;

class PoppyWebViewClient extends WebViewClient {
    final WebViewWithPoppyActivity activity;

    PoppyWebViewClient(final WebViewWithPoppyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        LogUtils.logInfo(activity.TAG, "shouldOverrideUrlLoading - " + url);
        // Market, mail and phone links are handed to other apps
        if (url.contains("market://")
                || url.startsWith("mailto:")
                || url.startsWith("tel:")) {
            // When no app handles the link, startActivity throws ActivityNotFoundException; it is
            // caught and printed, so the click simply does nothing.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view.loadUrl(url);
        }
        // Returning true tells WebView this client has dealt with the URL, so WebView does not
        // load it a second time.
        return true;
    }

    @Override
    public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        LogUtils.logInfo(activity.TAG, "doUpdateVisitedHistory - " + url);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.logInfo(activity.TAG, "onPageStarted - " + url);
        activity.iv_progress.setVisibility(View.VISIBLE);
        // A running animation is stopped first so that start begins it afresh for the new page.
        if (activity.progressAnimation.isRunning()) {
            activity.progressAnimation.stop();
        }
        activity.progressAnimation.start();
    }

    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        LogUtils.logInfo(activity.TAG, "onReceivedHttpAuthRequest - " + host + " - " + realm);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        LogUtils.logInfo(activity.TAG, "onPageFinished - " + url);
        activity.iv_progress.setVisibility(View.GONE);
        if (activity.progressAnimation.isRunning()) {
            activity.progressAnimation.stop();
        }
        if (activity.loading) {
            // Clearing history once the first page has finished keeps back from returning to pages
            // loaded before it; resetting the flag restricts this to that single load.
            activity.webview.clearHistory();
            activity.loading = false;
        }
    }

}
