/*
 * Parses the private info reply into a PrivateInfoResponse and passes its entity to
 * applyPrivateInfo; no response code is checked first.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;
import com.ralriro.liangping.android.model.api.PrivateInfoResponse;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

class PrivateInfoResponseListener implements Response.Listener<String> {
    final PrivateInfoActivity activity;

    PrivateInfoResponseListener(PrivateInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            PrivateInfoResponse privateInfoResponse = (new com.google.gson.Gson()).fromJson(response,
                    PrivateInfoResponse.class);
            // The loading dialog is left open on this path and is only closed in the catch block
            // below.
            activity.applyPrivateInfo(privateInfoResponse.getEntity());

        } catch (Exception e) {
            // Parse failures, a null result from Gson and exceptions thrown by applyPrivateInfo
            // all end up here.
            ErrorReporter.getInstance().handleException(e);
            e.printStackTrace();
            LogUtils.logVerbose(activity.logTag, e.getMessage());

            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
