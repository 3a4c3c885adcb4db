/*
 * Handles a network failure of the number-change submission: closes the loading dialog if shown,
 * then offers a cancelable error dialog whose reconnect button, via ChangeMobileNumRetryListener,
 * dismisses it and calls submitChange again.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangeMobileNumErrorListener implements Response.ErrorListener {
    final ChangeMobileNumActivity activity;

    ChangeMobileNumErrorListener(final ChangeMobileNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        new AlertDialog.Builder(activity).setCancelable(true)
                .setMessage("网络不给力")
                .setPositiveButton("重新连接", new ChangeMobileNumRetryListener(this)).show();
    }
}
