/*
 * Maps message codes to overlay actions on CallStateManager: 10000 shows the intercept view, 10001
 * re-adds it, and other codes are ignored. showInterceptView itself posts 10001 after 300 ms, so
 * every successful show is followed by one re-add.
 */
package com.ralriro.liangping.android.service;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
    final CallStateManager manager;

    DialogHandler(CallStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000: // 显示拦截View
                manager.showInterceptView();
                break;
            case 10001: // 重新添加拦截View
                manager.addInterceptView();
                break;
            default:
                break;
        }
    }
}
