/*
 * Retry handler that closes the dialog, lowers the activity's addressLevel by one and calls
 * loadDivisions again with the code saved by its owner.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class PrivateInfoCodeRetryListener implements DialogInterface.OnClickListener {
    final PrivateInfoCodeErrorListener owner;

    PrivateInfoCodeRetryListener(PrivateInfoCodeErrorListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.addressLevel--;
        owner.activity.loadDivisions(owner.code);
    }
}
