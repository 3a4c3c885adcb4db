/*
 * Applies the main screen's data reply: it parses the reply with Gson, stores the returned point
 * total on the saved user, and updates the fragment's points, banners, stored revision and name
 * title. A code other than 200 or 401 only logs and returns. A 401 sends a session reset broadcast
 * and then continues into the same update path. Exceptions are reported through ACRA. The finally
 * block closes the loading dialog, and isRequestRunning is cleared after it except on that early
 * return.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.model.api.MainResponse;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import org.acra.ErrorReporter;

class MainRequestSuccessListener implements Response.Listener<String> {

    final MainFragment fragment;

    MainRequestSuccessListener(MainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            MainResponse mainResponse = gson.fromJson(response, MainResponse.class);
            LogUtils.logInfo(MainFragment.TAG, "MainResponse code:" + mainResponse.getCode());
            if (mainResponse.getCode() == 401) {
                try {
                    fragment.activity.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mainResponse.getCode() != 200) {
                LogUtils.logInfo(MainFragment.TAG, "MainResponse code not ok");
                return;
            }

            MainResponse.Entity entity = mainResponse.getEntity();
            User user = PrefUtils.getCurrentUser(fragment.context);
            // The saved user gets the new point total and is written back before the display uses
            // it.
            user.point = entity.getPoint();
            PrefUtils.setCurrentUser(fragment.context, user);
            long pointToday = entity.getPointToday();

            fragment.showPoints(pointToday, user.point);
            fragment.showBanners(entity.getAds());

            PrefUtils.setStoredInt(fragment.context, entity.getRevision());

            // A user of type 2 sees the stored username, or R.string.user_earn_point when the name
            // is empty. Any other type sees R.string.user_new_earn_point.
            if (user.getUserTypeId() == 2) {
                if (user.getUsername().isEmpty()) {
                    fragment.newNameTitle.setText(R.string.user_earn_point);
                } else {
                    fragment.newNameTitle.setText(user.getUsername());
                }
            } else {
                fragment.newNameTitle.setText(R.string.user_new_earn_point);
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().handleException(e);
            LogUtils.logInfo(MainFragment.TAG, "onResponse: Exception : " + e.getMessage());
        } finally {
            if (fragment.loadingDialog.isShowing())
                fragment.loadingDialog.dismiss();
        }

        fragment.isRequestRunning = false;

        if (fragment.loadingDialog.isShowing())
            fragment.loadingDialog.dismiss();
    }
}
