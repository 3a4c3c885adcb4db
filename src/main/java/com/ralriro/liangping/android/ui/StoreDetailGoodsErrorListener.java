/*
 * On a failed request, closes the loading dialog if it is showing. It then shows a cancelable
 * alert on activity.activity whose retry button, StoreDetailRetryListener, reloads the goods
 * through loadGoods.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StoreDetailGoodsErrorListener implements Response.ErrorListener {
    final StoreDetailActivity activity;

    StoreDetailGoodsErrorListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        new AlertDialog.Builder(this.activity.activity).setCancelable(true).setMessage("网络不给力").setPositiveButton("重新连接", new StoreDetailRetryListener(this)).show();
    }
}
