/*
 * Handles the login server's string reply by parsing it with Gson into UserLoginResponse and
 * branching on its code. Code 200 stores the token and the user in preferences, closes the loading
 * dialog and calls closeLogin. Code 401 only broadcasts a session reset. Any other code closes the
 * dialog, shows the server's message and clears loggingIn. Exceptions are reported through ACRA
 * and then handled like a rejected attempt.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.model.api.UserLoginResponse;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import org.acra.ErrorReporter;

class LoginResponseListener implements Response.Listener<String> {
    final LoginActivity activity;
    LoginResponseListener(LoginActivity activity){
        this.activity = activity;

    }
    @Override
    public void onResponse(String response) {
        // the raw response carries the auth token, so it is not logged
        LogUtils.logInfo(activity.TAG, "login response received");
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            UserLoginResponse userLoginResponse = gson.fromJson(response, UserLoginResponse.class);
            if (userLoginResponse.getCode() == 200) {
                String token = userLoginResponse.getEntity().getToken();
                // The token and the user are both saved before closeLogin runs.
                PrefUtils.setUserAuthToken(activity.getApplicationContext(), token);

                User user = userLoginResponse.getEntity().getUsers();
                PrefUtils.setCurrentUser(activity.getApplicationContext(), user);

                if (activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();

                activity.closeLogin();
            } else if (userLoginResponse.getCode() == 401) {
                try {
                    // A broadcast failure is printed and swallowed, so it never reaches the outer
                    // handler.
                    activity.activity.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
                activity.showToast(userLoginResponse.getMessage());
                // Clearing loggingIn lets the user press login again.
                activity.loggingIn = false;
            }
        } catch (Exception e) {
            // Conversion or null failures are reported, the loading dialog is closed and the user
            // told, so the screen is not left blocked and another attempt is allowed.
            ErrorReporter.getInstance().handleException(e);

            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            activity.showToastFromResource(R.string.error_try_later);
            activity.loggingIn = false;
        }
    }
}
