package com.ralriro.liangping.android.ui.widget;

import android.graphics.Rect;

/**
 * Told by ScrimInsetsScrollView when the system window insets reach it.
 */
public interface InsetsListener {
    /**
     * Called on every fitSystemWindows pass, not just the first.
     */
    void onInsetsChanged(Rect insets);
}
