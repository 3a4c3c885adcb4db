/*
 * Runnable that hides the splash activity's bannerAd when it runs and does nothing else.
 */
package com.ralriro.liangping.android.ui;

class SplashTimerRunnable implements Runnable {
    final SplashActivity activity;

    SplashTimerRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.bannerAd.hide();
    }
}
