/*
 * Keeps a view's height equal to a fixed base height plus the current top window inset, reapplying
 * the layout params whenever insets change.
 */
package com.ralriro.liangping.android.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.ralriro.liangping.android.ui.widget.InsetsListener;

class InsetHeightListener implements InsetsListener {
    final BaseActivity activity;
    final View view;
    final int baseHeight;

    InsetHeightListener(final BaseActivity activity, final View view, final int baseHeight) {
        this.activity = activity;
        this.view = view;
        this.baseHeight = baseHeight;
    }

    @Override
    public void onInsetsChanged(final Rect insets) {
        // Grow the view by the top inset
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Derived from baseHeight every time rather than the current height, so repeated calls
        // never accumulate; a base of 56 and a top inset of 24 give 80.
        lp.height = baseHeight + insets.top;
        view.setLayoutParams(lp);
    }
}
