/*
 * Confirms the pending JavaScript alert result when the dialog button is clicked, letting the
 * page's alert call return; WebViewBaseChromeClient attaches it as the OK button.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class BaseJsConfirmListener implements DialogInterface.OnClickListener {
    final WebViewBaseChromeClient chromeClient;
    final JsResult result;

    BaseJsConfirmListener(final WebViewBaseChromeClient chromeClient, final JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        result.confirm();
    }
}
