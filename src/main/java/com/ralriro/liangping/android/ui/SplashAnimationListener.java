package com.ralriro.liangping.android.ui;

import android.annotation.TargetApi;
import android.os.Build;

import com.ralriro.liangping.android.ui.util.AnimationStateListener;

/**
 * Hears when the system bars come back on the splash screen and hides them again at once.
 */
class SplashAnimationListener implements AnimationStateListener {
    int animDuration;
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(13)
    public void onAnimationStateChanged(boolean visible) {
        // Reads the short animation time once, on API 13 and above; zero means not yet read.
        if (Build.VERSION.SDK_INT >= 13 && this.animDuration == 0) {
            this.animDuration = this.activity.getResources().getInteger(android.R.integer.config_shortAnimTime);
        }
        if (visible) {
            // Removing first keeps only one hide queued if visible is reported twice.
            this.activity.handler.removeCallbacks(this.activity.hideRunnable);
            this.activity.handler.postDelayed(this.activity.hideRunnable, 0);
        }
    }
}
