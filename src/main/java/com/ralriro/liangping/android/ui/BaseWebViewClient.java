package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links inside the policy pages' web view and passes market, mail and phone links to
 * other apps, as WebViewClientImpl does for WebViewActivity.
 */
class BaseWebViewClient extends WebViewClient {
    final WebViewBaseActivity activity;

    BaseWebViewClient(final WebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (!url.contains("market://") && !url.startsWith("mailto:") && !url.startsWith("tel:")) {
            view.loadUrl(url);
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
