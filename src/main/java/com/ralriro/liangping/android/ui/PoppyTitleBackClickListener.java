/*
 * Debounced click handler that forwards a title-bar click to the activity's iv_title_back; Butter
 * Knife's base class drops repeat clicks arriving too quickly.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PoppyTitleBackClickListener extends DebouncingOnClickListener {
    final WebViewWithPoppyActivity activity;

    PoppyTitleBackClickListener(final WebViewWithPoppyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void doClick(final View view) {
        activity.iv_title_back(view);
    }
}
