/*
 * Runnable that moves the splash activity on by calling goToNextScreen when it runs.
 */
package com.ralriro.liangping.android.ui;

class SplashInitRunnable implements Runnable {
    final SplashActivity activity;

    SplashInitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.goToNextScreen();
    }
}
