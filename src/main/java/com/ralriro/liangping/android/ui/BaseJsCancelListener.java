package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancels the pending JavaScript alert result when the dialog's negative button is pressed, or
 * the dialog is cancelled by the back key or a tap outside it.
 */
class BaseJsCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    final WebViewBaseChromeClient chromeClient;
    final JsResult result;

    BaseJsCancelListener(final WebViewBaseChromeClient chromeClient, final JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.result.cancel();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        this.result.cancel();
    }
}
