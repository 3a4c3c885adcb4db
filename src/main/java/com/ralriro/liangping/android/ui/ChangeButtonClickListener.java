/*
 * Debounced click handler that passes each accepted click on its view to
 * ResetPasswordActivity.btn_change; DebouncingOnClickListener filters out rapid repeat taps.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangeButtonClickListener extends DebouncingOnClickListener {
    final ResetPasswordActivity activity;

    ChangeButtonClickListener(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btn_change(view);
    }
}
