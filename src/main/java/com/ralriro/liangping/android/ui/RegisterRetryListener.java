/*
 * Retry button of the registration error dialog. It closes the dialog and calls the activity's
 * register again.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class RegisterRetryListener implements
		android.content.DialogInterface.OnClickListener {
	final RegisterErrorListener listener;

	RegisterRetryListener(RegisterErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.activity.register();
	}
}
