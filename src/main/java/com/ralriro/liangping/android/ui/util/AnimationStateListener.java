package com.ralriro.liangping.android.ui.util;

/**
 * Told by BannerAd when the system bars show or hide on its anchor view.
 */
public interface AnimationStateListener {

    /**
     * @param visible true when the system bars have come back, false when they are hidden.
     */
    void onAnimationStateChanged(boolean visible);
}
