package com.ralriro.liangping.android.ad.model;

import com.google.gson.annotations.Expose;

/**
 * A phone number an incoming-call ad is tied to.
 */
public class AdCall {

    @Expose
    private int id;

    @Expose
    private String callnumber;

    public int getId() {
        return id;
    }

    public String getCallnumber() {
        return callnumber;
    }
}
