package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

/**
 * Retry button of the order history error dialog. It closes the dialog and calls loadHistory on
 * the activity reached through the error listener.
 */
class OrderHistoryRetryListener implements android.content.DialogInterface.OnClickListener {
	final OrderHistoryErrorListener listener;

	OrderHistoryRetryListener( OrderHistoryErrorListener listener ) {
		this.listener = listener;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		dialog.dismiss();
		listener.activity.loadHistory();
	}
}
