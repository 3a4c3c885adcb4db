/*
 * Confirms the pending JsResult when OK is clicked on the alert built by PoppyChromeClient,
 * letting the page's alert call return.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class PoppyJsConfirmListener implements DialogInterface.OnClickListener {
    final PoppyChromeClient chromeClient;
    final JsResult result;

    PoppyJsConfirmListener(final PoppyChromeClient chromeClient, final JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        result.confirm();
    }
}
