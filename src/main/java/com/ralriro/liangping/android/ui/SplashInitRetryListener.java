/*
 * Retry button of SplashInitErrorListener's alert: closes the alert, then has the splash activity
 * send init again.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class SplashInitRetryListener implements DialogInterface.OnClickListener {
    final SplashInitErrorListener parent;

    SplashInitRetryListener(SplashInitErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.activity.requestInit();
    }
}
