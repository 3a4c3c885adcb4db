/*
 * Volley string-response listener bound to a RequestPasswordResetFragment, which it keeps in a
 * final field for as long as the listener lives.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;

class PasswordResetRequestResponseListener implements Response.Listener<String> {

    final RequestPasswordResetFragment fragment;

    PasswordResetRequestResponseListener(RequestPasswordResetFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        new com.google.gson.Gson();
    }
}
