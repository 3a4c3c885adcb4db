/*
 * Records and checks push-service binding state in shared preferences. saveBindFlag and isBound
 * use different preference files, and isBound never reads bind_flag, so saving the flag does not
 * change what isBound returns.
 */
package com.ralriro.liangping.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralriro.liangping.android.model.BaiduPush;

public class BaiduPushBinding {
    public static String bindState = "";
    /**
     * Stores "ok" or "not" under bind_flag in the default preferences, and commit writes
     * synchronously before returning.
     */
    public static void saveBindFlag(Context context, boolean bound) {
        String bindFlag = "";
        if (bound) {
            bindFlag = "ok";
        } else {
            bindFlag = "not";
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("bind_flag", bindFlag);
        editor.commit();
    }

    /**
     * Reports bound only when baiduPush is non-null and all four of its ids equal the ones saved
     * in the baidu_push file.
     */
    public static boolean isBound(Context context, BaiduPush baiduPush) {
        boolean isBound = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
        // Missing keys read as empty strings, and equals returns false against a null field, so
        // any null id in baiduPush makes the result unbound.
        String appid = sharedPreferences.getString("appid", "");
        String userid = sharedPreferences.getString("userId", "");
        String channelid = sharedPreferences.getString("channelId", "");
        String requestid = sharedPreferences.getString("requestId", "");
        if (baiduPush != null) {
            isBound = true;
            if (!appid.equals(baiduPush.appid)) {
                isBound = false;
            }
            if (!userid.equals(baiduPush.userId)) {
                isBound = false;
            }
            if (!channelid.equals(baiduPush.channelId)) {
                isBound = false;
            }
            if (!requestid.equals(baiduPush.requestId)) {
                isBound = false;
            }
        }
        return isBound;
    }
}
