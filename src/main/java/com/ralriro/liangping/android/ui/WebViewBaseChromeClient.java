package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows JavaScript alerts as native dialogs with OK and Cancel, so the page learns which button
 * was chosen.
 */
class WebViewBaseChromeClient extends WebChromeClient {
    final WebViewBaseActivity activity;

    WebViewBaseChromeClient(final WebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, new BaseJsConfirmListener(this, result))
                .setNegativeButton(android.R.string.cancel, new BaseJsCancelListener(this, result))
                .setOnCancelListener(new BaseJsCancelListener(this, result)).create().show();
        // Returning true tells WebView the alert is handled here; the result must then be
        // confirmed or cancelled by a listener, also when the dialog is cancelled.
        return true;
    }
}
