/*
 * Dialog button that dismisses the activity's updateDialog field rather than the dialog passed in,
 * then starts downloadUpdate.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class SplashSkipListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashSkipListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.updateDialog.dismiss();
        this.activity.downloadUpdate();
    }
}
