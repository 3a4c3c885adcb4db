/*
 * Volley StringRequest that carries a caller-built parameter map and returns it from getParams;
 * ApiHelper.requestStatus uses it for the ctime map.
 */
package com.ralriro.liangping.android.api;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.Map;

class ParamsRequest extends StringRequest {

    final ApiHelper apiHelper;
    /**
     * Raw Map, so entries are unchecked and returned as they are.
     */
    final Map params;

    ParamsRequest(ApiHelper apiHelper, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.apiHelper = apiHelper;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
