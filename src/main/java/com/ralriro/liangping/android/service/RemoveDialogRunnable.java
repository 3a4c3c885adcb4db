/*
 * Auto-hide task that showCallDialog posts for 15 seconds later; it removes the dialog if one is
 * still attached.
 */
package com.ralriro.liangping.android.service;

class RemoveDialogRunnable implements Runnable {
    final CallStateManager manager;

    RemoveDialogRunnable(CallStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.removeDialog();
    }
}
