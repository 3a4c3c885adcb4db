/*
 * Volley error callback that turns a failed request into a system notification, choosing the
 * message by HTTP status and posting it with the owning ApiHelper's application context.
 */
package com.ralriro.liangping.android.api;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.util.CommonUtils;

class ApiErrorListener implements Response.ErrorListener {

    final ApiHelper apiHelper;

    ApiErrorListener(ApiHelper apiHelper) {
        this.apiHelper = apiHelper;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The default covers errors with no networkResponse and every status other than 500.
        int messageId = R.string.error_check_network;
        // HTTP 500 means the server is under maintenance
        if (error.networkResponse != null && error.networkResponse.statusCode == 500) messageId = R.string.error_server_maintenance;
        CommonUtils.createNotification(this.apiHelper.context, messageId);
        error.printStackTrace();
    }
}
