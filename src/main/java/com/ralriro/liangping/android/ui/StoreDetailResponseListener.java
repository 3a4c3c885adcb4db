/*
 * Handles a store detail response by its parsed code alone. 401 broadcasts a session reset, 200
 * shows the exchange-finished view, and any other code shows the message parsed from the body in
 * an alert. Every path closes the loading dialog if it is still showing.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.util.CommonUtils;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

class StoreDetailResponseListener implements Response.Listener<String> {
    final StoreDetailActivity activity;

    StoreDetailResponseListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.logInfo(this.activity.tag, "response: " + response);
        ApiHelper apiService = this.activity.apiHelper;
        int code = apiService.parseCode(response);
        if (code == 401) {
            try {
                // The broadcast is wrapped so that a failure to send it still lets the loading
                // dialog close below.
                this.activity.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
        } else if (code == 200) {
            try {
                this.activity.showExchangeFinished();
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
            } catch (Exception e2) {
                ErrorReporter.getInstance().handleException(e2);
                e2.printStackTrace();
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                CommonUtils.showAlert(this.activity.activity, apiService.parseMessage(response));
            }
        } else {
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
            CommonUtils.showAlert(this.activity.activity, apiService.parseMessage(response));
        }
    }
}
