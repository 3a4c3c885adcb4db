/*
 * Posted by PointClickListener; removes the call dialog through the listener's manager.
 */
package com.ralriro.liangping.android.service;

class PointRunnable implements Runnable {
    final PointClickListener listener;

    PointRunnable(PointClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.removeDialog();
    }
}
