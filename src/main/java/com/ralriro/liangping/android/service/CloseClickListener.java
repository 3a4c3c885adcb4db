/*
 * Close button handler for the call dialog: it posts a CloseRunnable on the manager's uiHandler
 * with zero delay, so the window is removed in a later message.
 */
package com.ralriro.liangping.android.service;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CallStateManager manager;

    CloseClickListener(CallStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.uiHandler.postDelayed(new CloseRunnable(this), 0);
    }
}
