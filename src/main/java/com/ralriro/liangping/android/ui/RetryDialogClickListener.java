/*
 * Positive-button handler for the network error alert: it dismisses the dialog first, then reaches
 * the FAQ activity through the owning error listener and calls loadFaqs.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class RetryDialogClickListener implements DialogInterface.OnClickListener {

    final NetworkErrorListener owner;

    RetryDialogClickListener(NetworkErrorListener networkErrorListener) {
        owner = networkErrorListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        owner.activity.loadFaqs();
    }
}
