package com.ralriro.liangping.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The navigation drawer's scroll view: passes the system window insets to its listener, which
 * grows the account header by the status bar height.
 */
public class ScrimInsetsScrollView extends ScrollView {

    private InsetsListener insetsListener;

    public ScrimInsetsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Insets that arrive before a listener is set are not replayed to it later.
        if (insetsListener != null) {
            insetsListener.onInsetsChanged(insets);
        }
        // super is not called, so no padding is applied here; true marks the insets as consumed.
        return true;
    }

    public void setOnInsetsCallback(InsetsListener listener) {
        this.insetsListener = listener;
    }
}
