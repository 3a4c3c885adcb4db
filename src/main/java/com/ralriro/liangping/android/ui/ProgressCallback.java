package com.ralriro.liangping.android.ui;

// Progress call back interface
public interface ProgressCallback {
    /**
     * Both callbacks take no arguments, so any result must be read from elsewhere.
     */
    void onConfirm();
    void onFinish();
}
