/*
 * When a splash request fails, shows an alert with two buttons. The negative button opens system
 * settings through SplashSettingsListener; the positive one resends the status request through
 * SplashRetryListener.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new AlertDialog.Builder(this.activity.context).setMessage("网络不给力").setNegativeButton("去设置网络", new SplashSettingsListener(this)).setPositiveButton("重新连接", new SplashRetryListener(this)).show();
    }
}
