package com.ralriro.liangping.android.api;

import com.android.volley.toolbox.z;
import com.android.volley.u;
import com.android.volley.v;

import java.util.Map;

class AdHeaderRequestThree extends z {

    final ApiHelper owner;
    final Map headers;

    AdHeaderRequestThree(ApiHelper owner, int method, String url, v listener, u errorListener, Map headers) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.headers = headers;
    }

    @Override
    protected Map<String, String> m() {
        return headers;
    }


}
