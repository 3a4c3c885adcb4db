package com.ralriro.liangping.android.api;

import com.android.volley.toolbox.z;
import com.android.volley.u;
import com.android.volley.v;

import java.util.Map;

/**
 * String request whose form parameters are the map passed in at construction.
 */
class ParamsRequest extends z {

    final ApiHelper apiHelper;
    final Map params;

    ParamsRequest(ApiHelper apiHelper, int method, String url, v listener, u errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.apiHelper = apiHelper;
        this.params = params;
    }

    @Override
    protected Map<String, String> m() {
        // The map is returned as-is, not copied, so changes made to it after construction still
        // reach the request.
        return params;
    }
}
