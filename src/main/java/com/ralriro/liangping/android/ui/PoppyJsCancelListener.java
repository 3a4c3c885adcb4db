package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancels the pending JavaScript result when Cancel is pressed on the alert dialog, or the dialog
 * is cancelled by the back key or a tap outside it.
 */
class PoppyJsCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    final PoppyChromeClient chromeClient;
    final JsResult result;

    PoppyJsCancelListener(final PoppyChromeClient chromeClient, final JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        result.cancel();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        result.cancel();
    }
}
