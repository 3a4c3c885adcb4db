/*
 * Drives the countdown shown on the auth-code button while a code request is pending.
 */
package com.ralriro.liangping.android.ui;

import android.os.CountDownTimer;

import com.ralriro.liangping.android.R;

class RegisterAuthCountDownTimer extends CountDownTimer {
	final UserRegisterActivity activity;

	RegisterAuthCountDownTimer(UserRegisterActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The counter drops by one per tick and is not derived from millisUntilFinished, so the
		// label matches real seconds only with one-second ticks.
		activity.authCountdownSeconds--;
		activity.btnAuthRequest.setText(activity.authCountdownSeconds
				+ activity.getString(R.string.auth_second));
	}

	@Override
	public void onFinish() {
		// Restores the idle state: the counting flag is cleared, the counter goes back to 60 and
		// the button text is reset. Other listeners call this directly after cancel().
		activity.authCodeCounting = false;
		activity.authCountdownSeconds = 60;
		activity.btnAuthRequest.setText(R.string.auth_code);
	}
}
