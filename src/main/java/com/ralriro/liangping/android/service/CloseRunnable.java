/*
 * Posted by CloseClickListener; removes the call dialog through the listener's manager.
 */
package com.ralriro.liangping.android.service;

class CloseRunnable implements Runnable {
    final CloseClickListener listener;

    CloseRunnable(CloseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.removeDialog();
    }
}
