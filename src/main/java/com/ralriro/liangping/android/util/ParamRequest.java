/*
 * Volley string request whose form parameters come from the map given at construction. Volley
 * calls getParams to build the body of POST and PUT requests, and the map is returned exactly as
 * passed.
 */
package com.ralriro.liangping.android.util;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class ParamRequest extends StringRequest {
    final RequestManager manager;
    final Map<String, String> params;

    ParamRequest(final RequestManager manager, final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final Map<String, String> params) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
