/*
 * Clears the activity's backPressedOnce flag when run and logs a timeout message under
 * BaseActivity's log tag; it changes no other state.
 */
package com.ralriro.liangping.android.ui;

import com.ralriro.liangping.android.util.LogUtils;

class BackPressTimeoutRunnable implements Runnable {
    final BaseActivity activity;

    BackPressTimeoutRunnable(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtils.logInfo(BaseActivity.logTag, "onBackPressed: timeout, mBackPressed=false");
        activity.backPressedOnce = false;
    }
}
