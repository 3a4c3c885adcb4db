/*
 * Serializable holder of a push registration result: error code, request, user, channel and app
 * ids.
 */
package com.ralriro.liangping.android.model;

import java.io.Serializable;

public class BaiduPush implements Serializable {

    private static final long serialVersionUID = 310102598373984726L;

    public int errorCode;
    public String requestId;
    public String userId;
    public String channelId;
    public String appid;

}
