/*
 * Reaches the splash activity only through the parent listener's activity field.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

/**
 * Retry button for SplashNetworkErrorListener; sends the status request again.
 */
class SplashRetryClickListener implements DialogInterface.OnClickListener {
    final SplashNetworkErrorListener parent;

    SplashRetryClickListener(SplashNetworkErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closing this alert first means a new failure shows its own alert rather than stacking on
        // this one.
        dialog.dismiss();
        this.parent.activity.requestStatus();
    }
}
