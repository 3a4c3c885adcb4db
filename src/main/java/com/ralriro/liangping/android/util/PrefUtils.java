/*
 * Typed getters and setters over the app's default SharedPreferences, one string key per setting,
 * plus the zone used for displaying times. Each method fetches the default preferences itself, so
 * calls can come in any order. Writes use apply(), which updates the in-memory values at once and
 * saves to disk in the background. Missing keys fall back to each getter's default: false, 0,
 * empty or null. The exceptions are true for both ad toggles, "N" for the button click status and
 * ten minutes for the sync interval. The current user is kept as Gson JSON.
 */
package com.ralriro.liangping.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralriro.liangping.android.DefaultTimeZone;
import com.ralriro.liangping.android.model.User;

import java.util.TimeZone;

public class PrefUtils {
	private static final String TAG = LogUtils.withTagPrefix("PrefUtils");

	public static TimeZone getTimeZone(final Context context) {

		TimeZone timeZone = TimeZone.getDefault();
		// The system zone is used only when local times are turned on; otherwise
		// DefaultTimeZone.timeZone is used.
		if ( !isLocalTimesEnabled(context) || (timeZone == null) ) {
			// This branch is also taken if TimeZone.getDefault returned null, so callers get
			// DefaultTimeZone.timeZone in either case.
			timeZone = DefaultTimeZone.timeZone;
		}
		return timeZone;
	}

	public static boolean isLocalTimesEnabled(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to false when never set, so DefaultTimeZone.timeZone is used on a fresh
		// install.
		return prefs.getBoolean("pref_local_times", false);
	}

	public static boolean isDataBootstrapDone(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("pref_data_bootstrap_done", false);
	}

	/**
	 * Only loads the default shared preferences via
	 *     {@link android.preference.PreferenceManager#getDefaultSharedPreferences(android.content.Context)}.
	 */
	public static void touchPreferences(final Context context) {
		PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean isWelcomeDone(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("pref_welcome_done", false);
	}

	public static void setWelcomeDone(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Always stores true.
		prefs.edit().putBoolean("pref_welcome_done", true).apply();

	}

	public static long getLastSyncAttempted(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A value of 0 means no attempt was ever recorded.
		return prefs.getLong("pref_last_sync_attempted", 0L);
	}

	public static void setLastSyncAttempted(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Stores whatever CommonUtils.getCurrentTime returns at the moment of the call; the caller
		// passes no value.
		prefs.edit().putLong("pref_last_sync_attempted", CommonUtils.getCurrentTime(context)).apply();
	}

	public static long getLastSyncSucceeded(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Stays 0 until the first success is recorded.
		return prefs.getLong("pref_last_sync_succeeded", 0L);
	}

	public static void setLastSyncSucceeded(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putLong("pref_last_sync_succeeded", CommonUtils.getCurrentTime(context)).apply();
	}

	public static long getLastAdRevision(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getLong("pref_last_ad_revision", 0L);
	}

	public static void setLastAdRevision(final Context context, long revision) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putLong("pref_last_ad_revision", revision).apply();
	}

	public static long getLastUserRevision(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getLong("pref_last_user_revision", 0L);
	}

	public static void setLastUserRevision(final Context context, long revision) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putLong("pref_last_user_revision", revision).apply();
	}

	public static void setLastCommAttempted(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Records the current time under its own key, separate from the sync timestamps.
		prefs.edit().putLong("pref_last_comm_attempted", CommonUtils.getCurrentTime(context)).apply();
	}

	public static boolean isLockAdEnabled(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to true, so the feature is on until set to false. isCallAdEnabled uses the same
		// default.
		return prefs.getBoolean("pref_lock_ad_enabled", true);
	}

	public static void setLockAdEnabled(final Context context, boolean enabled) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putBoolean("pref_lock_ad_enabled", enabled).apply();
	}

	public static boolean isCallAdEnabled(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("pref_call_ad_enabled", true);
	}

	public static void setCallAdEnabled(final Context context, boolean enabled) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putBoolean("pref_call_ad_enabled", enabled).apply();
	}

	public static boolean isDownloadWifiOnly(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("pref_download_wifi_only", false);
	}

	public static boolean isTutorialRead(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("pref_tutorial_read", false);
	}

	public static void setTutorialRead(final Context context, boolean read) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putBoolean("pref_tutorial_read", read).apply();
	}

	public static String getUserAuthToken(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns an empty string, never null, when no token is stored.
		return prefs.getString("pref_user_auth_token", "");
	}

	public static boolean hasUserAuthToken(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// An empty string counts as no token, so storing one makes this false just as if nothing
		// had been stored.
		return !"".equals(prefs.getString("pref_user_auth_token", ""));
	}

	public static void setUserAuthToken(final Context context, final String token){
		// A null token removes the key, since SharedPreferences.Editor treats a null string as
		// remove. getUserAuthToken then returns the empty default.
		putPref(context, "pref_user_auth_token", token);
	}

	public static User getCurrentUser(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// null when no user was ever saved; otherwise the JSON is decoded into a User with a fresh
		// Gson.
		final String userJson = prefs.getString("current_user", null);
		User user = null;

		if (userJson != null) {
			final com.google.gson.Gson gson = new com.google.gson.Gson();
			user = gson.fromJson(userJson, User.class);
		}

		return user;
	}

	public static void setCurrentUser(final Context context, final User user) {
		final com.google.gson.Gson gson = new com.google.gson.Gson();
		// Serialises the fields Gson sees on User and overwrites the previous entry.
		putPref(context, "current_user", gson.toJson(user));
	}

	/**
	 * Stores the given key and value in preferences.
	 *
	 * @param context for preferences
	 * @param key for value
	 * @param value to save
	 */
	private static void putPref(final Context context, final String key, final String value) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// apply() returns before the disk write finishes, but a later read of the same preferences
		// already sees the new value.
		prefs.edit().putString(key, value).apply();
	}


	public static void registerPrefListener(final Context context, final SharedPreferences.OnSharedPreferenceChangeListener listener) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// SharedPreferences holds listeners only weakly, so the caller must keep its own reference
		// or callbacks can stop after garbage collection. Pass the same instance to
		// unregisterPrefListener.
		prefs.registerOnSharedPreferenceChangeListener(listener);
	}

	public static void unregisterPrefListener(final Context context, final SharedPreferences.OnSharedPreferenceChangeListener listener) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.unregisterOnSharedPreferenceChangeListener(listener);
	}

	public static String getCallPointBtnClick(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to "N" when never set.
		return prefs.getString("call_point_btn_click", "N");
	}

	public static void setCallPointBtnClick(final Context context, final String clickStatus){
		putPref(context, "call_point_btn_click", clickStatus);
	}
	public static Integer getStoredInt(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Stored under the key "0", with a default of 0.
		return prefs.getInt("0", 0);
	}

	public static void setStoredInt(final Context context, final Integer value){
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A null Integer throws NullPointerException when unboxed for putInt; setLastVersionCode
		// behaves the same way.
		prefs.edit().putInt("0", value).apply();
	}

	public static boolean isLockTutorialRead(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("pref_lock_tutorial_read", false);
	}

	public static void setLockTutorialRead(final Context context, boolean read) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putBoolean("pref_lock_tutorial_read", read).apply();
	}

	public static boolean isAdSyncFailed(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("pref_adsync_fail", false);
	}

	public static void setAdSyncFailed(final Context context, boolean flag) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putBoolean("pref_adsync_fail", flag).apply();
	}


	public static Integer getLastVersionCode(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns 0 when no version code was ever stored.
		return prefs.getInt("pref_last_version_code", 0);
	}

	public static void setLastVersionCode(final Context context, final Integer versionCode){
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putInt("pref_last_version_code", versionCode).apply();
	}

	public static long getNextSyncInterval(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The default is 10*60*1000 = 600000, which is ten minutes counted in milliseconds.
		return prefs.getLong("pref_next_sync_interval", 10*60*1000L);
	}

	public static void setNextSyncInterval(final Context context, long interval) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putLong("pref_next_sync_interval", interval).apply();
	}

}
