package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

/**
 * Dismisses the error dialog and asks for the auth code again.
 */
class ChangeMobileNumAuthRetryListener implements DialogInterface.OnClickListener {
    final ChangeMobileNumAuthErrorListener errorListener;

    ChangeMobileNumAuthRetryListener(final ChangeMobileNumAuthErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        errorListener.activity.requestAuthCode();
    }
}
