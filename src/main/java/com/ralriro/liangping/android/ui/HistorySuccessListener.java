/*
 * Handles the point status reply of PointHistoryActivity by branching on the code that apiHelper
 * reads from the raw JSON. A 401 broadcasts a session reset, a 200 stores the point total and
 * chains the point-log request, and any other code is logged. Every path except the 200 success
 * closes the loading dialog.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.StatusResponse;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

class HistorySuccessListener implements Response.Listener<String> {
    final PointHistoryActivity activity;

    HistorySuccessListener(PointHistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        int code = activity.apiHelper.parseCode(response);
        StatusResponse.Entity statusEntity;
        // The broadcast is wrapped so that a failure to send it still reaches the dialog dismissal
        // below.
        if (code == 401) {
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
                StatusResponse statusResponse = (new com.google.gson.Gson()).fromJson(response,
                        StatusResponse.class);
                statusEntity = statusResponse.getEntity();
                // totalPoints is stored before requestPointLog is called, and
                // TotalPointSuccessListener reads this field when it shows the total; the loading
                // dialog stays open on this path.
                activity.totalPoints = statusEntity.getPoint();
                activity.requestPointLog();
            } catch (Exception e) {
                ErrorReporter.getInstance().handleException(e);
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.showToastFromResource(R.string.error_check_network);
            }
        } else {
            LogUtils.logInfo(activity.logTag, "StatusResponse code not ok");
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
