/*
 * Countdown timer that refreshes the lock screen dialog's date and time text on each tick, at the
 * given interval, for the given duration. Finishing adds nothing.
 */
package com.ralriro.liangping.android.ui;

import android.os.CountDownTimer;

class LockScreenCountdownTimer extends CountDownTimer {

    final LockScreenDialog dialog;
    LockScreenCountdownTimer(LockScreenDialog dialog, long durationInMilliSeconds, long
            intervalInMilliSeconds) {
            super(durationInMilliSeconds, intervalInMilliSeconds);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.updateDate();
        dialog.updateTime();
    }

    @Override
    public void onFinish() {
    }
}
