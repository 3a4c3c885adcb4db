package com.ralriro.liangping.android.ui;

import android.webkit.WebViewClient;

/**
 * The policy pages' web view client: links open inside the web view.
 */
class BaseWebViewClient extends WebViewClient {
    final WebViewBaseActivity activity;

    /**
     * Keeps a reference to the activity for as long as this client is in use.
     */
    BaseWebViewClient(final WebViewBaseActivity activity) {
        this.activity = activity;
    }
}
