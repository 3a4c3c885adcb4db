/*
 * Retry button of the auth-code network-error dialog. It closes the dialog, stops and resets the
 * countdown through onFinish, then requests a new code.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class AuthRequestRetryListener implements
		android.content.DialogInterface.OnClickListener {
	final RegisterAuthRequestErrorListener listener;

	AuthRequestRetryListener(RegisterAuthRequestErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.activity.authTimer.cancel();
		listener.activity.authTimer.onFinish();
		listener.activity.requestAuthCode();
	}
}
