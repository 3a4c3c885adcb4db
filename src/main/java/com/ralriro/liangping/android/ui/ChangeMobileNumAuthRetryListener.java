package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

/**
 * Dismisses the error dialog, stops the countdown and asks for the auth code again.
 */
class ChangeMobileNumAuthRetryListener implements DialogInterface.OnClickListener {
    final ChangeMobileNumAuthErrorListener errorListener;

    ChangeMobileNumAuthRetryListener(final ChangeMobileNumAuthErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        errorListener.activity.countDownTimer.cancel();
        // cancel does not run onFinish, which clears the counting flag and resets the button.
        errorListener.activity.countDownTimer.onFinish();
        errorListener.activity.requestAuthCode();
    }
}
