package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

/**
 * Retry button of SplashErrorListener's dialog; sends the status request again.
 */
class SplashRetryListener implements DialogInterface.OnClickListener {
    final SplashErrorListener parent;

    SplashRetryListener(SplashErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.activity.requestStatus();
    }
}
