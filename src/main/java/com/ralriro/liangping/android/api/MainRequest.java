/*
 * A Volley string request that sends the map given at construction as its form parameters; owner
 * is only stored and never used here.
 */
package com.ralriro.liangping.android.api;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.Map;

/**
 * 广告模块的网络请求
 */
class MainRequest extends StringRequest {

    final ApiHelper owner;
    final Map params;

    MainRequest(ApiHelper owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.params = params;
    }

    /**
     * Returns the stored map as is; Volley encodes it into the body for POST and PUT, and a null
     * map sends no parameters.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }


}
