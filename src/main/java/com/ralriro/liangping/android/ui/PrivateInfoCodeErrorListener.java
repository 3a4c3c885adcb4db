/*
 * Volley error callback for a division load of PrivateInfoActivity that keeps the division code
 * the load was made for. It dismisses the loading dialog and shows a cancelable retry alert, and
 * PrivateInfoCodeRetryListener reuses the stored code to load the same divisions again.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PrivateInfoCodeErrorListener implements Response.ErrorListener {
    final PrivateInfoActivity activity;
    final int code;

    PrivateInfoCodeErrorListener(PrivateInfoActivity activity, int code) {

        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setMessage("网络不给力")
                .setPositiveButton("重新连接", new PrivateInfoCodeRetryListener(this))
                .show();
    }
}
