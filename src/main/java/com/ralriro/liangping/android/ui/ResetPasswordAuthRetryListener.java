/*
 * Retry handler for a failed auth-code request: after closing the dialog it cancels the countdown
 * and runs onFinish by hand to reset the button, then calls requestAuthCode.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class ResetPasswordAuthRetryListener implements DialogInterface.OnClickListener {
    final AuthRequestErrorListener owner;

    ResetPasswordAuthRetryListener(AuthRequestErrorListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.countDownTimer.cancel();
        owner.activity.countDownTimer.onFinish();
        owner.activity.requestAuthCode();
    }
}
