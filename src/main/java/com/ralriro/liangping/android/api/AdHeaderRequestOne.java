package com.ralriro.liangping.android.api;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.Map;

/**
 * 广告模块的网络请求
 */
class AdHeaderRequestOne extends StringRequest {

    final ApiHelper owner;
    final Map headers;

    AdHeaderRequestOne(ApiHelper owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map headers) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.headers = headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return headers;
    }


}
