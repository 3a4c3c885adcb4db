/*
 * Butter Knife debouncing listener that forwards clicks to LoginActivity.tv_join and drops rapid
 * repeat taps.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginJoinClickListener extends DebouncingOnClickListener {
    final LoginActivity activity;

    LoginJoinClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.tv_join();
    }
}
