/*
 * Retry button of ResetPasswordErrorListener's alert: closes the alert, then resubmits the reset
 * on the activity held by that parent listener.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class ResetPasswordRetryListener implements DialogInterface.OnClickListener {
    final ResetPasswordErrorListener parent;

    ResetPasswordRetryListener(ResetPasswordErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.submitPasswordReset();
    }
}
