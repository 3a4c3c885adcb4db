/*
 * Parses the point log reply into a UserPointLogResponse, stores the entries on the activity and
 * shows them together with totalPoints, the value that HistorySuccessListener sets.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.UserPointLogResponse;

class TotalPointSuccessListener implements Response.Listener<String> {
    final PointHistoryActivity activity;

    TotalPointSuccessListener(PointHistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            UserPointLogResponse pointLogResponse = (new com.google.gson.Gson())
                    .fromJson(response, UserPointLogResponse.class);
            activity.pointHistories = pointLogResponse.getEntity();
            activity.showTotalPoints(activity.totalPoints);
            activity.showHistory(activity.pointHistories);
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            // Any exception from parsing or from the show calls closes the dialog and shows the
            // check-network toast; nothing is sent to ACRA here.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.showToastFromResource(R.string.error_check_network);
        }
    }
}
