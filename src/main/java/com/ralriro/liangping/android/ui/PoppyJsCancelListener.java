package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancels the pending JavaScript result when Cancel is pressed on the alert dialog.
 */
class PoppyJsCancelListener implements DialogInterface.OnClickListener {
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
}
