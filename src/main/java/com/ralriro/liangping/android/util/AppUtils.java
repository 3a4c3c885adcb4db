/*
 * Static helpers for app-wide chores: reading the foreground task's activity name, screen size and
 * version code, hashing a string to MD5 hex, building a device fingerprint, and restarting the
 * app. getDeviceFingerprint gathers four device strings, joins them and passes the result through
 * md5Hex. The other methods stand alone.
 */
package com.ralriro.liangping.android.util;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ralriro.liangping.android.ui.SplashActivity;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;

public class AppUtils {

	public static boolean debugEnabled = true;

	/**
	 * Both arrays hold six entries in the same order; index 0 gives 1280 in one and 800 in the
	 * other.
	 */
	public static final int[] standardWidths = { 1280, 1280, 1024, 960, 800, 480 };
	public static final int[] standardHeights = { 800, 720, 768, 540, 480, 320 };

	public static String getCurrentActivityName(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the most recent task is requested, and get(0) throws if the list comes back empty.
		String className = activityManager.getRunningTasks(1).get(0).baseActivity.getClassName();
		// Drops the package part: a.b.SplashActivity gives SplashActivity. A name with no dot
		// comes back whole, because lastIndexOf gives -1 and the substring starts at 0.
		return className.substring(className.lastIndexOf(".") + 1, className.length());
	}

	public static long currentTimeSeconds() {
		// Integer division truncates, so 1999 ms gives 1 second.
		return System.currentTimeMillis() / 1000;
	}

	public static int getScreenWidth(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
	}

	private static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public static int getVersionCode(Context context) {
		// Stays 0 if the package manager cannot find this app's own package.
		int versionCode = 0;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Returns the upper-case hex MD5 digest of the low bytes of the string's characters.
	 */
	public static String md5Hex(String source) {
		byte[] temp = new byte[source.length()];
		for (int i = 0; i < source.length(); i++) {
			// Only the low 8 bits of each char survive. Characters above U+00FF are folded to one
			// byte each, so the digest is MD5 over Latin-1 style bytes, not UTF-8.
			temp[i] = (byte) (source.charAt(i) & 0xFF);
		}

		byte[] dig;
		try {
			MessageDigest alg = MessageDigest.getInstance("MD5");
			dig = alg.digest(temp);
		} catch (GeneralSecurityException e) {
			// Java SE requires every platform to provide MD5, so the checked exception is rethrown
			// unchecked rather than declared.
			throw new RuntimeException(e);
		}

		StringBuffer buf = new StringBuffer(32);
		for (int i = 0; i < dig.length; i++) {
			// Adding 0x100 forces three hex digits, so substring(1) keeps two with any leading
			// zero. For example, byte 0x0A becomes 0x10A, then "10A", then "0A". The 16 digest
			// bytes yield 32 characters.
			String hexString = Integer.toHexString(0x0100 + (dig[i] & 0x00FF)).toUpperCase()
					.substring(1);
			if (hexString.length() < 2) {
				buf.append("0");
			}
			buf.append(hexString);
		}

		return buf.toString();
	}

	/**
	 * MD5 of device id, SIM serial, Android id and model; missing parts count as empty.
	 */
	public static String getDeviceFingerprint(Context mContext) {
		StringBuffer sb = new StringBuffer();

		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Each source sits in its own try block. An exception from one, such as a missing
		// permission, leaves only that part empty while the others still count.
		String deviceId = "";
		try {
			deviceId = tm.getDeviceId();
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String simSerialNumber = "";
		try {
			simSerialNumber = tm.getSimSerialNumber();
			if (TextUtils.isEmpty(simSerialNumber)) {
				simSerialNumber = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String androidId = "";
		try {
			androidId = Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (TextUtils.isEmpty(androidId)) {
				androidId = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String model = "";
		try {
			model = Build.MODEL;
			if (TextUtils.isEmpty(model)) {
				model = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The four parts are joined with no separator before hashing.
		sb.append(deviceId).append(simSerialNumber).append(androidId).append(model);

		return md5Hex(sb.toString()).trim();
	}

	public static void restartApp(Context context) {
		Intent mStartActivity = new Intent(context, SplashActivity.class);
		int mPendingIntentId = 15883082;
		// FLAG_CANCEL_CURRENT drops any earlier pending intent with this request code before
		// creating the new one.
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId,
				mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The alarm fires 100 ms after the current wall-clock time and relaunches SplashActivity.
		// It must be set before System.exit, which ends the process and does not return.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
		System.exit(0);
	}

}
