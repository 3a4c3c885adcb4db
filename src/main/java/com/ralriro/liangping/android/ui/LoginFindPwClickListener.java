/*
 * Butter Knife debouncing listener that forwards clicks to LoginActivity.tv_find_pw and drops
 * rapid repeat taps.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginFindPwClickListener
        extends DebouncingOnClickListener {
    final LoginActivity activity;

    LoginFindPwClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.tv_find_pw();
    }
}
