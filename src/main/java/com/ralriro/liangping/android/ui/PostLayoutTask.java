/*
 * Builds and shows the lock screen dialog with the activity's ad data, then reschedules the
 * delayed task. Removing any pending copy first leaves a single one, which runs 100 ms later.
 */
package com.ralriro.liangping.android.ui;

class PostLayoutTask implements Runnable {

    final LockScreenActivity activity;
    PostLayoutTask (LockScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockDialog = new LockScreenDialog(activity,
                android.R.style.Theme_Translucent_NoTitleBar, activity);
        activity.lockDialog.setAdData(activity.adData);
        activity.lockDialog.show();
        activity.handler.removeCallbacks(activity.delayedTask);
        activity.handler.postDelayed(activity.delayedTask, 100L);

    }
}
