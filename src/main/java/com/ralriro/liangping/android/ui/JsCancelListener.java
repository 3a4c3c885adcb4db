/*
 * Completes a JavaScript dialog's pending JsResult as cancelled. It does this both when a dialog
 * button is pressed and when the dialog itself is cancelled by the back key or a tap outside.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelListener implements android.content.DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener {

    final WebViewChromeClient owner;

    final JsResult result;

    JsCancelListener(final WebViewChromeClient owner, JsResult result) {

        this.owner = owner;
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
