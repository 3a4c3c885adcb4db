package com.ralriro.liangping.android.ui;

import com.android.volley.Response;

class ChangePasswordCallback implements Response.Listener<String> {

    final ChangePasswordFragment fragment;

    ChangePasswordCallback(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public void onResponse(String s) {
        com.a.a.j gson = new com.a.a.j();
    }

}
