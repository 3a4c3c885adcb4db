/*
 * Retry button handler for PrivateInfoErrorListener's alert; it dismisses the dialog and calls
 * loadPrivateInfo on the owner's activity to fetch again.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class PrivateInfoRetryListener implements DialogInterface.OnClickListener {
    final PrivateInfoErrorListener owner;

    PrivateInfoRetryListener(PrivateInfoErrorListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.loadPrivateInfo();
    }
}
