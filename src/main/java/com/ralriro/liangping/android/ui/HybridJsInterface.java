package com.ralriro.liangping.android.ui;

import android.webkit.JavascriptInterface;

/**
 * The "HybridEvent" bridge of HybridWebActivity. The activity hands the back key to the page
 * (javascript:onBackPressed()); the page closes the screen through HybridEvent.close().
 */
class HybridJsInterface {
    final HybridWebActivity activity;

    HybridJsInterface(final HybridWebActivity activity) {
        this.activity = activity;
    }

    /** Called by the page on the JavaBridge thread; finish() is safe from any thread. */
    @JavascriptInterface
    public void close() {
        activity.finish();
    }
}
