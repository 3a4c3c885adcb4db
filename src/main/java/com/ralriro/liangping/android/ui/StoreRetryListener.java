/*
 * Retry button of StoreErrorListener's alert: closes the alert, then reloads the providers through
 * loadProviders on the parent's activity.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class StoreRetryListener implements DialogInterface.OnClickListener {
    final StoreErrorListener parent;

    StoreRetryListener(StoreErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.activity.loadProviders();
    }
}
