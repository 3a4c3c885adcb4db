/*
 * Back-button handler for ResetPasswordActivity that sends a click on its view through
 * onBackPressed, as the system back key would.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class ResetPasswordBackClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordBackClickListener(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
