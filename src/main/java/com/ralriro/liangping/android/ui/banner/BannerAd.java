package com.ralriro.liangping.android.ui.banner;

import android.app.Activity;
import android.view.View;

import com.ralriro.liangping.android.ui.util.AnimationStateListener;

/**
 * Hides the system bars on an anchor view for full-screen banners. Flag 2 hides the status bar,
 * flag 4 the navigation bar (6 both); the listener hears when the bars come back.
 */
public class BannerAd implements View.OnSystemUiVisibilityChangeListener {

    final Activity activity;
    final View anchor;
    final int hideFlags;
    AnimationStateListener animationListener;

    BannerAd(Activity activity, View anchor, int flags) {
        this.activity = activity;
        this.anchor = anchor;
        // Only bits 2 and 4 count: flags 6 hide both bars and flags 1 hide nothing. With 0, hide()
        // clears the flags.
        this.hideFlags = ((flags & 2) != 0 ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0)
                | ((flags & 4) != 0 ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0);
    }

    public static BannerAd create(Activity activity, View anchor, int flags) {
        return new BannerAd(activity, anchor, flags);
    }

    public void start() {
        // Until start runs, the listener hears no changes.
        anchor.setOnSystemUiVisibilityChangeListener(this);
    }

    public void hide() {
        anchor.setSystemUiVisibility(hideFlags);
    }

    /**
     * The system clears these flags once the user brings the bars back, so they are set again.
     */
    public void refresh() {
        hide();
    }

    public void setAnimationListener(AnimationStateListener listener) {
        this.animationListener = listener;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if (animationListener != null) {
            // true when none of the bars this banner hides are hidden; with hideFlags 0 this is
            // always true.
            animationListener.onAnimationStateChanged((visibility & hideFlags) == 0);
        }
    }
}
