/*
 * Handles the auth-code reply for ResetPasswordActivity: Gson parses it into a
 * LostPasswordResponse, the loading dialog is closed, and then either the server's security code
 * is stored or the server's message is shown.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.LostPasswordResponse;

import org.acra.ErrorReporter;

class AuthRequestSuccessListener implements Response.Listener<String> {
    final ResetPasswordActivity activity;

    AuthRequestSuccessListener(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The raw response carries the security code, so it is not logged.
        try {
            LostPasswordResponse passwordResponse = (new com.google.gson.Gson()).fromJson(response,
                    LostPasswordResponse.class);

            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            // For any code other than 200 the countdown is cancelled and onFinish is called by
            // hand, because cancel alone does not run onFinish; this resets the button so the user
            // can ask again.
            if (passwordResponse.getCode() != 200) {
                activity.showToast(passwordResponse.getMessage());
                activity.countDownTimer.cancel();
                activity.countDownTimer.onFinish();
            } else {
                activity.showToastFromResource(R.string.auth_request_success);
                activity.serverCode = passwordResponse.getEntity().getSecurity_code();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().handleException(e);

            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
