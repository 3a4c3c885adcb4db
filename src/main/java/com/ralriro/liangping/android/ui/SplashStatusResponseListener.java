/*
 * Handles the status response on the splash screen. With code 200 the body is parsed with Gson,
 * and the user, ad revision and next sync interval are saved to preferences. The version check
 * then shows an update dialog or schedules timeoutRunnable. Code 401, any other code, and any
 * exception while parsing or saving all fall back to requestInit.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;
import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.model.api.StatusResponse;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import org.acra.ErrorReporter;

class SplashStatusResponseListener implements Response.Listener<String> {
    final SplashActivity activity;

    SplashStatusResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String string) {
        int code = this.activity.apiHelper.parseCode(string);
        if (code == 200) {
            try {
                StatusResponse response = new com.google.gson.Gson().fromJson(string, StatusResponse.class);
                StatusResponse.Entity entity = response.getEntity();
                User user = entity.getUsers();
                LogUtils.logInfo(SplashActivity.tag, "user: " + user);
                PrefUtils.setCurrentUser(this.activity.context, user);
                PrefUtils.setLastAdRevision(this.activity.context, entity.getRevision());
                PrefUtils.setNextSyncInterval(this.activity.context, entity.getNextsynctime());
                // Example: a minimum of 26 calls showUpdateDialog(true); a minimum of 25 with
                // version 26 calls showUpdateDialog(false); both 25 or lower go to the else.
                if (response.getApiMinimumVersion().intValue() > 25) {
                    this.activity.showUpdateDialog(true);
                } else if (response.getApiVersion().intValue() > 25) {
                    this.activity.showUpdateDialog(false);
                } else {
                    // Removes hideRunnable from timeoutHandler and posts the timeout runnable for one
                    // second later.
                    this.activity.timeoutHandler.removeCallbacks(this.activity.hideRunnable);
                    this.activity.timeoutHandler.postDelayed(this.activity.timeoutRunnable, 1000);
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().handleException(e);
                LogUtils.logInfo(SplashActivity.tag, "onResponse: IllegalStateException");
                this.activity.requestInit();
            }
        } else if (code == 401) {
            this.activity.requestInit();
        } else {
            LogUtils.logInfo(SplashActivity.tag, "StatusResponse code not ok");
            this.activity.requestInit();
        }
    }
}
