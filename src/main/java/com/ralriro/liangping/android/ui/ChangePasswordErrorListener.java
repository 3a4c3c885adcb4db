/*
 * Handles a network failure of the password-change request: closes the loading dialog if it is
 * showing, then shows a cancelable network-error dialog whose reconnect button is handled by
 * UpdateDialogClickListener, given this listener.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangePasswordErrorListener implements Response.ErrorListener {
    final ChangePasswordActivity activity;

    ChangePasswordErrorListener(final ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        new AlertDialog.Builder(activity).setCancelable(true)
                .setMessage("网络不给力")
                .setPositiveButton("重新连接", new UpdateDialogClickListener(this)).show();
    }
}
