/*
 * On a failed reset-password request, closes the loading dialog if it is showing. It then offers a
 * cancelable alert whose retry button, ResetPasswordRetryListener, calls submitPasswordReset
 * again.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResetPasswordErrorListener implements Response.ErrorListener {
    final ResetPasswordActivity activity;

    ResetPasswordErrorListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        new AlertDialog.Builder(activity).setCancelable(true).setMessage("网络不给力").setPositiveButton("重新连接", new ResetPasswordRetryListener(this)).show();
    }
}
