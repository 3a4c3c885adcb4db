/*
 * ButterKnife debouncing click listener whose doClick calls btn_confirm; the base class filters
 * rapid repeat clicks.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StoreDetailConfirmClickListener extends DebouncingOnClickListener {
    final StoreDetailActivity activity;

    StoreDetailConfirmClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.btn_confirm();
    }
}
