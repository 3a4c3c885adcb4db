/*
 * Settings button of SplashErrorListener's alert: opens system settings with request code 0, then
 * finishes the splash activity, so returning from settings does not land on the splash.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;
import android.content.Intent;

class SplashSettingsListener implements DialogInterface.OnClickListener {
    final SplashErrorListener parent;

    SplashSettingsListener(SplashErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.activity.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
        this.parent.activity.finish();
    }
}
