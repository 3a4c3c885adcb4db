package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows page JavaScript alerts as native dialogs with OK and Cancel.
 */
class WebViewChromeClient extends WebChromeClient {
	final WebViewActivity activity;

	WebViewChromeClient( WebViewActivity activity ) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert( WebView view, String url, String message,
			final JsResult result ) {
		new AlertDialog.Builder( activity ).setMessage( message ).setPositiveButton( android.R.string.ok,
                new JsConfirmListener( this, result ) ).setNegativeButton( android.R.string.cancel,
                new JsCancelListener( this, result ) ).setOnCancelListener(
                new JsCancelListener( this, result ) ).create().show();
		// Returning true tells the WebView the alert is handled here; the result must then be
		// confirmed or cancelled by a button, the back key or a tap outside.
		return true;
	}
}
