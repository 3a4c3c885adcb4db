/*
 * Volley success listener bound to one ChangeMobileFragment; it receives the raw response body as
 * a string each time the request succeeds.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;
import com.google.gson.Gson;

class ChangeMobileFragmentResponseListener implements Response.Listener<String> {
    final ChangeMobileFragment fragment;

    ChangeMobileFragmentResponseListener(final ChangeMobileFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(final String response) {
        new Gson();
    }
}
