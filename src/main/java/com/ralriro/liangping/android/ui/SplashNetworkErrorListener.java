/*
 * For a failed splash request, shows a cancelable alert on the activity's context. Its positive
 * button, SplashRetryClickListener, resends the status request; the error itself is not inspected.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashNetworkErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashNetworkErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new AlertDialog.Builder(this.activity.context).setCancelable(true).setMessage("网络不给力").setPositiveButton("重新连接", new SplashRetryClickListener(this)).show();
    }
}
