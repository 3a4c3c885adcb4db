/*
 * Two countdown timers drive the auth-code button label, one for ResetPasswordActivity and one for
 * ChangeMobileNumActivity. Each tick lowers a seconds counter held on the activity and writes it,
 * plus a suffix string, to btn_auth_request. Finishing clears the pending flag, resets the counter
 * to 60 and restores the button text.
 */
package com.ralriro.liangping.android.ui;

import android.os.CountDownTimer;

import com.ralriro.liangping.android.R;

class AuthCountDownTimer extends CountDownTimer {
    final ResetPasswordActivity activity;

    AuthCountDownTimer(ResetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter drops by one per tick whatever millisUntilFinished says, so it only matches
        // real seconds when the timer was built with a 1000 ms interval.
        activity.remainingSeconds--;
        activity.btn_auth_request.setText(activity.remainingSeconds + activity.getString(R.string.auth_second));
    }

    @Override
    public void onFinish() {
        activity.authPending = false;
        activity.remainingSeconds = 60;//restore the timer seconds count
        activity.btn_auth_request.setText(R.string.auth_code);
    }
}

class AuthCountdownTimer extends CountDownTimer {
    final ChangeMobileNumActivity activity;

    AuthCountdownTimer(final ChangeMobileNumActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        activity.countdownSeconds--;
        activity.btn_auth_request.setText(activity.countdownSeconds + activity.getString(R.string.auth_second));
    }

    @Override
    public void onFinish() {
        activity.counting = false;
        activity.countdownSeconds = 60;
        activity.btn_auth_request.setText(R.string.auth_code);
    }
}
