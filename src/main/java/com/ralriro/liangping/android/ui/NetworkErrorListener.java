/*
 * On a Volley error for the FAQ request, dismisses the activity's loading dialog and shows a
 * cancelable alert whose positive button is handled by RetryDialogClickListener, which reloads the
 * FAQs through this listener's activity field.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkErrorListener implements Response.ErrorListener{

    final FAQActivity activity;

    NetworkErrorListener(FAQActivity faqActivity) {
        this.activity = faqActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        new AlertDialog.Builder(activity.activity).setCancelable(true).setMessage("网络不给力").setPositiveButton("重新连接", new RetryDialogClickListener(this)).show();
    }
}
