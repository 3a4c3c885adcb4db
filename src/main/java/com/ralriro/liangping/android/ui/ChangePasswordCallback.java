/*
 * Volley string-response listener that keeps a reference to the change-password fragment it was
 * created for.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;

class ChangePasswordCallback implements Response.Listener<String> {

    final ChangePasswordFragment fragment;

    ChangePasswordCallback(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public void onResponse(String response) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
    }

}
