/*
 * Handles the reply to a private info change by branching on the code that apiHelper reads from
 * the raw JSON. A 401 broadcasts a session reset, a 200 is parsed into a PrivateInfoChangeResponse
 * and passed to onChangeResult, and any other code shows the server's message.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.model.api.PrivateInfoChangeResponse;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

class PrivateInfoChangeResponseListener implements Response.Listener<String> {
    final PrivateInfoActivity activity;

    PrivateInfoChangeResponseListener(PrivateInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        int code = activity.apiHelper.parseCode(response);
        if (code == 401) {
            /* Session失效，需要重新登录 */
            try {
                activity.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == 200) {
            try {
                LogUtils.logInfo(activity.logTag, response);
                PrivateInfoChangeResponse privateInfoResponse = (new com.google.gson.Gson()).fromJson(response,
                        PrivateInfoChangeResponse.class);
                activity.onChangeResult(privateInfoResponse);
            } catch (Exception e) {
                ErrorReporter.getInstance().handleException(e);
                e.printStackTrace();
            }
        } else {
            activity.showToast(activity.apiHelper.parseMessage(response));
        }
        // This runs after every branch, including a caught parse failure, so the loading dialog is
        // closed for each code.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
