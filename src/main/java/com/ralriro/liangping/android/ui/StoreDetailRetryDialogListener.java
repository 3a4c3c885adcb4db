/*
 * Retry button of StoreDetailNetworkErrorListener's alert: closes the alert, then calls
 * submitExchange on the activity held by that parent.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class StoreDetailRetryDialogListener implements DialogInterface.OnClickListener {
    final StoreDetailNetworkErrorListener parent;

    StoreDetailRetryDialogListener(StoreDetailNetworkErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.activity.submitExchange();
    }
}
