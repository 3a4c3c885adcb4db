/*
 * When the login request fails, closes the loading dialog, clears the loggingIn flag and shows a
 * cancelable dialog. Its retry button calls login again through LoginRetryClickListener.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;
    LoginErrorListener(LoginActivity activity){
        this.activity = activity;

    }
    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        // The retry logs in again; a cancelled dialog leaves the login button free.
        activity.loggingIn = false;

        // The retry listener reaches the activity through this listener's activity field.
        new AlertDialog.Builder(activity)
                .setCancelable(true).setMessage("网络不给力")
                .setPositiveButton("重新连接", new LoginRetryClickListener(this)).show();
    }
}
