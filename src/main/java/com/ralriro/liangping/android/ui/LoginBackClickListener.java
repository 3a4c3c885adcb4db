/*
 * Sends a click on the login screen's back control to the activity's onBackPressed, as the system
 * back key would.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginBackClickListener(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
