/*
 * Handler holding a CallStateManager; addInterceptView sends it a message after 150 ms, which it
 * passes to Handler's default handling.
 */
package com.ralriro.liangping.android.service;

import android.os.Handler;
import android.os.Message;

class DelayHandler extends Handler {
    final CallStateManager manager;

    DelayHandler(CallStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
