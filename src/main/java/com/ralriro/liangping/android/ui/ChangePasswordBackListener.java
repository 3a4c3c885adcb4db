/*
 * Forwards a click on the view it is set on to the activity's onBackPressed, so that button
 * behaves like system back.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class ChangePasswordBackListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordBackListener(final ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }
}
