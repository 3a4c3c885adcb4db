package com.ralriro.liangping.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the server sends it and PrefUtils stores it ("current_user").
 * User type 2 is a registered user; any other type is a guest.
 */
public class User {

    /**
     * 2 is a registered user; any other value, including 0 when the key is absent, is a guest.
     */
    @Expose
    @SerializedName("user_type_id")
    private int userTypeId;

    @Expose
    private String mobile;

    @Expose
    private String username = "";

    @Expose
    public long point;

    public int getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * A JSON null overwrites the "" default, so the getter maps null back to "" and never returns
     * null.
     */
    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "User{type=" + userTypeId + ", mobile=" + mobile + ", username=" + username + ", point=" + point + "}";
    }
}
