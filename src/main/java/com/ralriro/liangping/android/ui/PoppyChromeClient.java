/*
 * Replaces WebView's default JavaScript alert with an AlertDialog owned by the activity, where OK
 * confirms the JsResult and Cancel, back or an outside tap cancels it.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PoppyChromeClient extends WebChromeClient {
    final WebViewWithPoppyActivity activity;

    PoppyChromeClient(final WebViewWithPoppyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        // Separate cancel listener instances serve the negative button and the cancel event; both
        // call result.cancel, so the page's alert call returns either way.
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, new PoppyJsConfirmListener(this, result))
                .setNegativeButton(android.R.string.cancel, new PoppyJsCancelListener(this, result))
                .setOnCancelListener(new PoppyJsCancelListener(this, result)).create().show();
        // Returning true claims the alert; one of the listeners must resolve the result.
        return true;
    }
}
