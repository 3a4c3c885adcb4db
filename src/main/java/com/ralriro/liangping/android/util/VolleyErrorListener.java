/*
 * Default Volley error handler for RequestManager. An HTTP 500 reply shows the server-maintenance
 * message. Any other failure, including one with no response at all, shows the check-network
 * message. The message is raised through CommonUtils.createNotification with
 * RequestManager.appContext, which the RequestManager constructor sets before it creates this
 * listener.
 */
package com.ralriro.liangping.android.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralriro.liangping.android.R;

class VolleyErrorListener implements Response.ErrorListener {
    final RequestManager manager;

    VolleyErrorListener(final RequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {

        final String msg;
        if (error.networkResponse != null && error.networkResponse.statusCode == 500) {
            msg = RequestManager.appContext.getString(R.string.error_server_maintenance);
        } else {
            msg = RequestManager.appContext.getString(R.string.error_check_network);
        }

        CommonUtils.createNotification(RequestManager.appContext, msg);
        error.printStackTrace();
    }

}
