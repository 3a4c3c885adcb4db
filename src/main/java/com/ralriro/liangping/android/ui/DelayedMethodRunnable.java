/*
 * Deferred action that, when run, makes the activity navigate to the item at the index fixed at
 * construction.
 */
package com.ralriro.liangping.android.ui;

class DelayedMethodRunnable implements Runnable {
    final BaseActivity activity;
    final int index;

    DelayedMethodRunnable(final BaseActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.navigateToItem(index);
    }
}
