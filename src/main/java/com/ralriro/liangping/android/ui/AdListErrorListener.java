/*
 * Handles a failed ad-list request for a fragment by closing its loading dialog if shown, then
 * opening a cancelable alert whose retry button is a ConfirmDialogListener given this listener.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdListErrorListener implements Response.ErrorListener {
    final AdListFragment fragment;
    /**
     * Not read in this class; the retry button reaches it through this listener.
     */
    final int adType;

    AdListErrorListener(AdListFragment fragment, int adType) {
        this.fragment = fragment;
        this.adType = adType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        new AlertDialog.Builder(this.fragment.activity).setCancelable(true).setMessage("网络不给力").setPositiveButton("重新连接", new ConfirmDialogListener(this)).show();
    }
}
