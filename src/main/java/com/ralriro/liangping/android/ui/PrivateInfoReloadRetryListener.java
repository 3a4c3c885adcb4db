/*
 * Retry button handler for PrivateInfoReloadErrorListener's alert; it dismisses the dialog and
 * sends the changes again through the activity's submitChanges.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class PrivateInfoReloadRetryListener implements DialogInterface.OnClickListener {
    final PrivateInfoReloadErrorListener owner;

    PrivateInfoReloadRetryListener(PrivateInfoReloadErrorListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.submitChanges();
    }
}
