package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope every server reply shares: its code (200 ok, 401 session expired), the message
 * shown to the user, and the API versions the splash screen's update gate compares.
 */
public class Base {

    /**
     * Boxed, so it is null when absent; a test like code == 200 unboxes and then throws.
     */
    @Expose
    private Integer code;

    @Expose
    private String message;

    /**
     * Null when absent, like apiMinimumVersion; check before comparing.
     */
    @Expose
    @SerializedName("api_version")
    private Integer apiVersion;

    @Expose
    @SerializedName("api_minimum_version")
    private Integer apiMinimumVersion;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Integer getApiVersion() {
        return apiVersion;
    }

    public Integer getApiMinimumVersion() {
        return apiMinimumVersion;
    }
}
