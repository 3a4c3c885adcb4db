/*
 * Retry button of the login error dialog: it closes the dialog and calls LoginActivity.login
 * through the owning error listener.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class LoginRetryClickListener implements DialogInterface.OnClickListener {
    final LoginErrorListener owner;
    LoginRetryClickListener(LoginErrorListener owner){
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.login();//reRequest again
    }
}
