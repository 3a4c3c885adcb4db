/*
 * Handles the provider-list response for the store screen by its parsed code. 401 broadcasts a
 * session reset, and 200 parses the body with Gson and hands its entity to addProviderViews. Any
 * other code only closes the loading dialog. Every path closes that dialog if it is still showing.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.model.api.StoreProviderResponse;

import org.acra.ErrorReporter;

class StoreProviderResponseListener implements Response.Listener<String> {
    final StoreActivity activity;

    StoreProviderResponseListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        int code = this.activity.apiHelper.parseCode(response);
        if (code == 401) {
            // The broadcast is guarded so that a failure to send it does not skip closing the
            // loading dialog.
            try {
                this.activity.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
        } else if (code == 200) {
            try {
                StoreProviderResponse rsp = new com.google.gson.Gson().fromJson(response, StoreProviderResponse.class);
                this.activity.addProviderViews(rsp.getEntity());
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
            } catch (Exception e2) {
                ErrorReporter.getInstance().handleException(e2);
                e2.printStackTrace();
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
            }
        } else if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
