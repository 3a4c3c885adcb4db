package com.ralriro.liangping.android.ui;

// lock screen callbacks
public interface LockScreenCallbacks {
    /**
     * The touch listener calls removeAdView on the dialog before these swipe callbacks.
     */
    void onSwipeUp();
    void onSwipeDown();
    void onDismiss();
    void onIndexChanged(Integer index);
}
