/*
 * Retry button handler for TotalPointErrorListener's alert: it dismisses the dialog, then restarts
 * loading through the activity's requestHistory.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class PointLogRetryListener implements DialogInterface.OnClickListener {
    final TotalPointErrorListener owner;

    PointLogRetryListener(TotalPointErrorListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.requestHistory();
    }
}
