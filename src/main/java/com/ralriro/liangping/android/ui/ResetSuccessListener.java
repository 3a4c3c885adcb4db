/*
 * Handles the password change reply for ResetPasswordActivity: the raw text is logged and parsed
 * into a BaseResponse, and the loading dialog is closed before the code is checked.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.BaseResponse;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

class ResetSuccessListener implements Response.Listener<String> {
    final ResetPasswordActivity activity;

    ResetSuccessListener(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.logInfo(activity.tag, response);
        try {
            BaseResponse passwordResponse = (new com.google.gson.Gson()).fromJson(response,
                    BaseResponse.class);

            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            // A non-200 code shows the server message and keeps the screen open for another
            // attempt; a 200 confirms with a toast and finishes the activity.
            if (passwordResponse.getCode() != 200) {
                activity.showToast(passwordResponse.getMessage());
            } else {
                activity.showToastFromResource(R.string.password_change_success);
                activity.finish();
            }
        } catch (Exception e) {
            // Parse failures are sent to ACRA and shown as a generic try-later toast.
            ErrorReporter.getInstance().handleException(e);

            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.showToastFromResource(R.string.error_try_later);
        }
    }
}
