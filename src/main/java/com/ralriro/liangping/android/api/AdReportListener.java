/*
 * Handles the server's reply to an ad action report. A 401 code broadcasts a session reset. A 200
 * code is parsed with Gson and, for action codes 3 and 5, raises a notification saying how many
 * points the action earned or that none were given. Any other code is only logged.
 */
package com.ralriro.liangping.android.api;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.util.CommonUtils;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.model.api.AdReportResponse;

import org.acra.ErrorReporter;

final class AdReportListener implements Response.Listener<String> {
    
    final Context context;
    final int actionCode;

    
    AdReportListener(Context context, int actionCode) {
        this.context = context;
        this.actionCode = actionCode;
    }
    
    @Override
    public void onResponse(String json) {
        // ApiHelper.parseCode reads the status code from the raw JSON text.
        int code = ApiHelper.parseCode(json);
        // session expired
        if (code == 401) {
            try {
                context.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == 200) {
            AdReportResponse.Entity entity;
            try {
                AdReportResponse resp = new com.google.gson.Gson().fromJson(json, AdReportResponse.class);
                entity = resp.getEntity();
               // Only action codes 3 and 5 notify; any other code gets no notification even with a
               // 200 reply.
               if (entity != null && (actionCode == 5 || actionCode == 3)) {
                   if (entity.getAmount() > 0) {
                       CommonUtils.createNotification(context,
                                      String.format(context.getString(R.string.point_notification),
                                      entity.getAmount()));
                   } else {
                       // An amount of zero or below shows the denied message, still formatted with
                       // the amount.
                       CommonUtils.createNotification(context,
                                      String.format(context.getString(R.string.point_denied_notification),
                                      entity.getAmount()));
                   }
               }
            } catch (Exception e) {
                // Parse failures are reported and logged, and no notification is raised.
                ErrorReporter.getInstance().handleException(e);
                LogUtils.logInfo(AdManager.logTag, "adReportRequest error:" + e.getMessage());
            }
        } else {
            LogUtils.logInfo(AdManager.logTag, "adReportRequest code:" + code);
        }
    }

}
