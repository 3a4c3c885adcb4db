/*
 * Volley error callback for the private info load: it closes the loading dialog if it is showing
 * and offers a cancelable alert whose button runs loadPrivateInfo again through
 * PrivateInfoRetryListener.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PrivateInfoErrorListener implements Response.ErrorListener {
    final PrivateInfoActivity activity;

    PrivateInfoErrorListener(PrivateInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setMessage("网络不给力")
                .setPositiveButton("重新连接", new PrivateInfoRetryListener(this))
                .show();
    }
}
