/*
 * When the main data request fails, closes the loading dialog, clears isRequestRunning and shows a
 * non-cancelable dialog. Back cannot dismiss that dialog, so its only way out is the retry button,
 * which calls requestMainData through MainRetryClickListener.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainRequestErrorListener implements Response.ErrorListener {
    final MainFragment fragment;
    MainRequestErrorListener(MainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.loadingDialog.isShowing())
            fragment.loadingDialog.dismiss();

        fragment.isRequestRunning = false;
        new AlertDialog.Builder(fragment.activity)
                .setCancelable(false).setMessage("网络不给力")
                .setPositiveButton("重新连接", new MainRetryClickListener(this)).show();
    }
}
