package com.ralriro.liangping.android.ui;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final ResetPasswordActivity activity;

    BackClickListener2(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
