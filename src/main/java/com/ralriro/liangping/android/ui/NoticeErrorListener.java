/*
 * When the notice request fails, closes the loading dialog and shows a cancelable retry dialog.
 * Its button calls requestNotices again through NoticeRetryClickListener. Dismissing the dialog
 * without retrying sends no new request.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoticeErrorListener implements Response.ErrorListener {
    final NoticeActivity activity;
    NoticeErrorListener(NoticeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();

        new AlertDialog.Builder(activity)
                .setCancelable(true).setMessage("网络不给力")
                .setPositiveButton("重新连接", new NoticeRetryClickListener(this)).show();
    }
}
