/*
 * Reacts to a failure without reading the VolleyError. It builds a cancelable alert on the
 * activity's context and passes itself to the button listener, so the retry can reach the
 * activity.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Init failure dialog; its retry sends the init request again.
 */
class SplashInitErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashInitErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new AlertDialog.Builder(this.activity.context).setCancelable(true).setMessage("网络不给力").setPositiveButton("重新连接", new SplashInitRetryListener(this)).show();
    }
}
