/*
 * Retry button handler for HistoryErrorListener's alert; it closes the dialog and calls
 * requestHistory on the owner's activity to reload.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class PointStatusRetryListener implements DialogInterface.OnClickListener {
    final HistoryErrorListener owner;

    PointStatusRetryListener(HistoryErrorListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.requestHistory();
    }
}
