package com.ralriro.liangping.android.ui;

import android.annotation.TargetApi;
import android.os.Build;

import com.ralriro.liangping.android.ui.util.AnimationStateListener;

/**
 * Reacts to splash animation state; jumps on once the animation has finished.
 */
class SplashAnimationListener implements AnimationStateListener {
    int animDuration;
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(13)
    public void onAnimationStateChanged(boolean finished) {
        // Reads the short animation time once, on API 13 and above; zero means not yet read.
        if (Build.VERSION.SDK_INT >= 13 && this.animDuration == 0) {
            this.animDuration = this.activity.getResources().getInteger(android.R.integer.config_shortAnimTime);
        }
        if (finished) {
            // Removing first keeps only one jump queued if finished is reported twice.
            this.activity.handler.removeCallbacks(this.activity.jumpRunnable);
            this.activity.handler.postDelayed(this.activity.jumpRunnable, 0);
        }
    }
}
