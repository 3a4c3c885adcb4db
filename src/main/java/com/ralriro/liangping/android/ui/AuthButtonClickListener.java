/*
 * Debounced click handler that forwards clicks to ResetPasswordActivity.btn_auth_request;
 * DebouncingOnClickListener drops taps that come too close together before doClick runs.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AuthButtonClickListener extends DebouncingOnClickListener {
    final ResetPasswordActivity activity;

    AuthButtonClickListener(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btn_auth_request(view);
    }
}
