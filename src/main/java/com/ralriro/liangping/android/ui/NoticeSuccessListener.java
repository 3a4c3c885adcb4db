/*
 * Handles the notice list reply by first reading only its code through the activity's apiHelper,
 * then parsing the whole body with Gson. Code 401 broadcasts a session reset, code 200 shows the
 * parsed entities, and any other code does nothing more. Every branch closes the loading dialog,
 * including failures, which are reported through ACRA.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.model.api.NoticeResponse;

import org.acra.ErrorReporter;

class NoticeSuccessListener implements Response.Listener<String> {

    final NoticeActivity activity;

    NoticeSuccessListener(NoticeActivity activity){
        this.activity = activity;
    }
    @Override
        public void onResponse(String response) {
            // Because the code is read first, only 200 replies are parsed in full.
            int code = activity.apiHelper.parseCode(response);
            if (code == 401) {
                try {
                    activity.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
            } else if (code == 200) {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    NoticeResponse noticeResponse = gson.fromJson(response, NoticeResponse.class);
                    activity.showNotices(noticeResponse.getEntity());
                    if (activity.loadingDialog.isShowing())
                        activity.loadingDialog.dismiss();
                } catch (Exception e) {
                    // Failures from both parsing and showNotices land here.
                    ErrorReporter.getInstance().handleException(e);
                    if (activity.loadingDialog.isShowing())
                        activity.loadingDialog.dismiss();
                }
            } else {
                if (activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
            }
        }
    }
