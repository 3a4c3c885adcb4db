/*
 * Refreshes the lock screen's banner controller; PostLayoutTask posts it 100 ms after showing the
 * dialog.
 */
package com.ralriro.liangping.android.ui;

class DelayedFinishTask implements Runnable {

    final LockScreenActivity activity;
    DelayedFinishTask(LockScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bannerController.refresh();
    }
}
