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
