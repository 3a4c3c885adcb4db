/*
 * Dialog button that closes the dialog and reloads the fragment's ads for the adType held by the
 * error listener that created it.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final AdListErrorListener listener;

	ConfirmDialogListener(AdListErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.fragment.loadAds( listener.adType );
	}
}
