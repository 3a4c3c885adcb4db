/*
 * Parses a division reply with Gson into a DivisionResponse, closes the loading dialog and passes
 * the entity to showDivisionPicker.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;
import com.ralriro.liangping.android.model.api.DivisionResponse;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

class PrivateInfoDivisionResponseListener implements Response.Listener<String> {
    final PrivateInfoActivity activity;

    PrivateInfoDivisionResponseListener(PrivateInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The raw response is not checked for a code first, unlike the change listener.
            DivisionResponse divisionResponse = (new com.google.gson.Gson()).fromJson(response,
                    DivisionResponse.class);

            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.showDivisionPicker(divisionResponse.getEntity());

        } catch (Exception e) {
            // Parse errors and exceptions thrown by showDivisionPicker are sent to ACRA, logged,
            // and end with the dialog closed; no picker or message is shown.
            ErrorReporter.getInstance().handleException(e);
            e.printStackTrace();
            LogUtils.logVerbose(activity.logTag, e.getMessage());

            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
