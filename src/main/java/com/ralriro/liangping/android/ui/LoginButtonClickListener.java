/*
 * Butter Knife debouncing listener that forwards login button clicks to LoginActivity.btn_login
 * and drops rapid repeat taps.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginButtonClickListener extends DebouncingOnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btn_login();
    }
}
