/*
 * Handles the init response on the splash screen. A body with code 200 stores the auth token,
 * current user and app version code in preferences. It then starts the status request and either
 * shows an update dialog or schedules the next step. Any other code only logs and returns.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;
import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.model.api.InitResponse;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

class SplashInitResponseListener implements Response.Listener<String> {
    final SplashActivity activity;

    SplashInitResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // the raw body carries the auth token, so it is not logged
        LogUtils.logInfo(SplashActivity.tag, "init response received");
        InitResponse initResponse = new com.google.gson.Gson().fromJson(response, InitResponse.class);
        if (initResponse.getCode().intValue() != 200) {
            LogUtils.logInfo(SplashActivity.tag, "response code not ok");
            return;
        }
        InitResponse.Entity entity = initResponse.getEntity();
        PrefUtils.setUserAuthToken(this.activity.context, entity.getToken());
        User user = entity.getUsers();
        LogUtils.logInfo(SplashActivity.tag, "user: " + user);
        PrefUtils.setCurrentUser(this.activity.context, user);
        PrefUtils.setLastVersionCode(this.activity.context, Integer.valueOf(this.activity.getVersionCode()));
        // The status request goes out before the version check, so it runs even when an update
        // dialog appears.
        this.activity.requestStatus();
        // Example: a minimum version of 26 calls showUpdateDialog(true) whatever the API version.
        // A minimum of 20 with version 26 calls showUpdateDialog(false), and 25 with 25 reaches
        // the else.
        if (initResponse.getApiMinimumVersion().intValue() > 25) {
            this.activity.showUpdateDialog(true);
        } else if (initResponse.getApiVersion().intValue() > 25) {
            this.activity.showUpdateDialog(false);
        } else {
            // With no update dialog, timeoutRunnable runs on timeoutHandler after a 1000 ms delay,
            // so the splash stays up for about a second.
            this.activity.timeoutHandler.removeCallbacks(this.activity.hideRunnable);
            this.activity.timeoutHandler.postDelayed(this.activity.timeoutRunnable, 1000);
        }
    }
}
