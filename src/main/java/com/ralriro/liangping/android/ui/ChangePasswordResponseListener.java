/*
 * Routes the server reply to a password change by the status code parsed from the raw body. A 401
 * broadcasts a session reset and closes the loading dialog; 200 parses the body into a
 * BaseResponse for the activity's handleResponse. Other codes close the dialog and toast the
 * message taken from the body, and exceptions on the 200 path are reported through ACRA and
 * logged.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.model.api.BaseResponse;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

class ChangePasswordResponseListener implements Response.Listener<String> {
    final ChangePasswordActivity activity;

    ChangePasswordResponseListener(final ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        int code = ApiHelper.parseCode(response);
        if (code == 401) {
            // Catching here keeps a broadcast failure from skipping the dialog dismissal that
            // follows.
            try {
                activity.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        } else if (code == 200) {
            try {
                Gson gson = new Gson();
                BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                // Closing the loading dialog before handleResponse means it is already gone when
                // the result is acted on.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.handleResponse(baseResponse);
            } catch (Exception e) {
                // Both a parse failure and an exception in handleResponse land here; the dialog
                // check repeats because the try may already have closed it.
                ErrorReporter.getInstance().handleException(e);
                e.printStackTrace();
                LogUtils.logVerbose(activity.TAG, e.getMessage());
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            }
        } else {
            // Codes other than 200 and 401 close the dialog and show the server's message.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.showToast(activity.apiHelper.parseMessage(response));
        }
    }
}
