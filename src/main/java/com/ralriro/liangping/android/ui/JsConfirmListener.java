/*
 * Dialog button handler that confirms a JavaScript dialog's pending JsResult, so the page's script
 * continues as if the user accepted.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements android.content.DialogInterface.OnClickListener {

    final WebViewChromeClient owner;

    final JsResult result;

    JsConfirmListener(final WebViewChromeClient owner, JsResult result) {

        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        this.result.confirm();
    }
}
