/*
 * Handles the server reply to an auth-code request from ChangeMobileNumActivity. The status code
 * is parsed from the raw body first; 401 broadcasts a session reset. Any other reply is parsed as
 * a BaseResponse, and the body's own code picks between showing the server message with a
 * countdown reset and a success toast. Parse failures are reported, logged and close the loading
 * dialog.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.model.api.BaseResponse;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

class ChangeMobileNumAuthResponseListener implements Response.Listener<String> {
    final ChangeMobileNumActivity activity;

    ChangeMobileNumAuthResponseListener(final ChangeMobileNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        int code = ApiHelper.parseCode(response);
        // A 401 resets the session; every other code is read below, so a refusal shows its message.
        if (code == 401) {
            // A failing broadcast is caught and printed, so the callback itself does not throw.
            try {
                activity.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Gson gson = new Gson();
                // Gson returns null for an empty body, and the getCode call below then throws into
                // the same catch as malformed JSON.
                BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // The outer code here can even be 200 while the body's code differs; for example a
                // body code of 400 shows its message and reopens the request button.
                if (baseResponse.getCode() != 200) {
                    activity.showToast(baseResponse.getMessage());
                    // Stops the countdown and clears the counting flag when the server rejects the
                    // request, so a new code can be requested at once.
                    activity.countDownTimer.cancel();
                    activity.countDownTimer.onFinish();
                } else {
                    activity.showToastFromResource(R.string.auth_request_success);
                }
            } catch (Exception e) {
                // ACRA sends the caught exception as a report without crashing the app, then it is
                // printed and logged at verbose level.
                ErrorReporter.getInstance().handleException(e);
                e.printStackTrace();
                LogUtils.logVerbose(activity.TAG, e.getMessage());
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            }
        }
    }
}
