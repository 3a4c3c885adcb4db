package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

/**
 * Retry button of the update-check error dialog. It closes the dialog and calls checkUpdate on the
 * version info activity again.
 */
class VersionCheckRetryListener implements android.content.DialogInterface.OnClickListener {
	final VersionCheckErrorListener listener;

	VersionCheckRetryListener( VersionCheckErrorListener listener ) {
		this.listener = listener;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		dialog.dismiss();
		listener.activity.checkUpdate();
	}
}
