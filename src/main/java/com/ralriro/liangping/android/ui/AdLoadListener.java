/*
 * Holds the intro fragment that a Volley string response is delivered to; onResponse builds a Gson
 * instance.
 */
package com.ralriro.liangping.android.ui;

import com.android.volley.Response;

class AdLoadListener implements Response.Listener<String> {

    final IntroFragment fragment;

    AdLoadListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
    }
}
