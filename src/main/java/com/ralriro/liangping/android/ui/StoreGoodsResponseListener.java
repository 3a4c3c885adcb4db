/*
 * Logs the raw body, parses it with Gson and hands its entity to showGoods, then closes the
 * loading dialog if it is showing.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.StoreGoodsResponse;
import com.ralriro.liangping.android.util.CommonUtils;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

/**
 * Binds the goods list; the response code is not checked, so error bodies fail while parsing
 * and the user is asked to try later.
 */
class StoreGoodsResponseListener implements Response.Listener<String> {
    final StoreDetailActivity activity;

    StoreGoodsResponseListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.logInfo(this.activity.tag, response);
        try {
            this.activity.showGoods(new com.google.gson.Gson().fromJson(response, StoreGoodsResponse.class).getEntity());
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().handleException(e);
            e.printStackTrace();
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
            CommonUtils.showAlertById(this.activity.activity, R.string.error_try_later);
        }
    }
}
