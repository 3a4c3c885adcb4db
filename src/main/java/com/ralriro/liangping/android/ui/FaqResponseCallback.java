/*
 * Handles the FAQ request's string response by reading a status code from it through the
 * activity's API helper and branching on that code. A 401 broadcasts a session-reset intent. A 200
 * parses the whole body with Gson into an FAQResponse and hands its entity to the activity to
 * display. Any other code only closes the dialog, and every branch ends by dismissing the
 * activity's loading dialog if it is still showing.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.model.api.FAQResponse;

import org.acra.ErrorReporter;

class FaqResponseCallback implements Response.Listener<String> {

    final FAQActivity activity;

    FaqResponseCallback(FAQActivity faqActivity) {
        this.activity = faqActivity;
    }

    @Override
    public void onResponse(String response) {

        int code = activity.apiHelper.parseCode(response);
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
                com.google.gson.Gson gson = new com.google.gson.Gson();
                FAQResponse faqResponse = gson.fromJson(response, FAQResponse.class);
                activity.showEntries(faqResponse.getEntity());
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // A malformed body or a failure while showing the entries is reported through ACRA
                // instead of escaping the callback.
                ErrorReporter.getInstance().handleException(e);
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
