/*
 * Dialog button that posts the splash activity's timeoutRunnable on timeoutHandler with no delay.
 * It does not dismiss the dialog it was clicked in.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class SplashDialogClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashDialogClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.timeoutHandler.postDelayed(this.activity.timeoutRunnable, 0);
    }
}
