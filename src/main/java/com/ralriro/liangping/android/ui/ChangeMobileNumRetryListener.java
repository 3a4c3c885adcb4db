/*
 * Reconnect-button handler of the network-error dialog: dismisses the dialog, then resubmits the
 * change through the activity reached via the error listener that created it.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class ChangeMobileNumRetryListener implements DialogInterface.OnClickListener {
    final ChangeMobileNumErrorListener errorListener;

    ChangeMobileNumRetryListener(final ChangeMobileNumErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        errorListener.activity.submitChange();
    }
}
