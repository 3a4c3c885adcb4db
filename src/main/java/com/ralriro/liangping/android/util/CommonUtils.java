/*
 * Static UI helpers: alert dialogs with a dismissing confirm button, hiding views from
 * accessibility, and posting notifications. The notification calls funnel into one chain: a
 * message id is resolved to text, a PendingIntent to SplashActivity is built, and showNotification
 * posts it under the fixed id 1073741824, so each such notification replaces the previous one.
 * showNotification posts a bare legacy Notification below API 16 and builds one with
 * NotificationCompat otherwise.
 */
package com.ralriro.liangping.android.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.ui.SplashActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public class CommonUtils {

    private static final String logTag = LogUtils.tagFor(CommonUtils.class);

    private static final Pattern entityPattern = Pattern.compile(".*&\\S;.*");

    private static SimpleDateFormat weekdayFormat = new SimpleDateFormat("E");

    private static DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

    private static final long startTimeMillis = System.currentTimeMillis();

    private static final int[] actionBarSizeAttr = new int[]{R.attr.actionBarSize};

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The Context is ignored; the result equals getCurrentTime().
     */
    public static long getCurrentTime(Context context) {
        return getCurrentTime();
    }

    /**
     * Makes the view inert to touch and focus and clears its description;
     * importantForAccessibility exists only from API 16, hence the version check.
     */
    public static void hideFromAccessibility(final View view) {
        view.setClickable(false);
        view.setFocusable(false);
        view.setContentDescription("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * 弹框，消息为资源文件指定的内容。
     *
     * @param context   回话
     * @param messageId 弹框内容
     */
    public static void showAlertById(Context context, int messageId) {
        showAlert(context, context.getString(messageId));
    }

    /**
     * 弹框
     *
     * @param context 回话
     * @param message 弹框内容
     */
    public static void showAlert(Context context, String message) {
        // The confirm button uses DialogDismissListener, which only closes the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.confirm, new DialogDismissListener()).show();
    }

    /**
     * Resolves messageId to text and posts it with no title, so the app name is shown as the
     * title.
     */
    public static Notification createNotification(Context context, int messageId) {
        return createNotification(context, null, context.getString(messageId));
    }

    public static Notification createNotification(Context context, String message) {
        return createNotification(context, null, message);
    }

    public static Notification createNotification(Context context, String title, String message) {
        // Create an explicit Intent, so that the main activity starts on
        // resume from the notification.
        Intent resultIntent = new Intent(context, SplashActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing SplashActivity to the front and delivers
        // the intent to it instead of stacking a new instance.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Wrap the Intent in a PendingIntent for the benefit of the notification manager.
        PendingIntent pending = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return createNotification(context, title, message, pending);

    }

    public static Notification createNotification(Context context, String title, String message,
                                                  PendingIntent intent) {
        // Fixed id: notify replaces any notification already shown under the same id, so a second
        // error message overwrites the first instead of adding another.
        return showNotification(context, 1073741824, title, message, intent);
    }

    public static Notification showNotification(Context context, int id, String title, String message,
                                                PendingIntent intent) {
        LogUtils.logInfo(logTag, "notification message:" + message);
        // Fallback used only by direct showNotification callers; it has no activity flags, unlike
        // the intent built in createNotification.
        if (intent == null) {
            // Create an explicit Intent, so that the main activity starts on
            // resume from the notification.
            Intent resultIntent = new Intent(context, SplashActivity.class);
            // Wrap the Intent in a PendingIntent for the benefit of the notification manager.
            intent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        }

        Notification notification;

        // Below API 16 a bare Notification is posted; title, message, intent and icons are set
        // only on the builder path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = createLegacyNotification();
        } else {
            NotificationCompat.Builder notificationBuilder = createNotificationBuilder(context);

            Bitmap iconMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_icon);
            notificationBuilder.setContentIntent(intent);
            notificationBuilder.setLargeIcon(iconMap);
            if (title != null) {
                notificationBuilder.setContentTitle(title);
            } else {
                notificationBuilder.setContentTitle(context.getText(R.string.app_name));
            }
            notificationBuilder.setContentText(message);
            notificationBuilder.setTicker(message);
            // Grouping under one key lets the system bundle these notifications together.
            notificationBuilder.setGroup("point_notice");
            notification = notificationBuilder.build();
        }

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(id, notification);
        return notification;
    }

    private static Notification createLegacyNotification() {
        // noinspection deprecation
        Notification result = new Notification();
        result.flags = Notification.FLAG_FOREGROUND_SERVICE;
        return result;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static NotificationCompat.Builder createNotificationBuilder(final Context context) {
        // Minimum priority keeps it low in the shade, auto-cancel removes it when tapped, and the
        // color tints the small icon.
        return new NotificationCompat.Builder(context)
                .setPriority(NotificationCompat.PRIORITY_MIN).setAutoCancel(true).setCategory("service")
                .setSmallIcon(R.drawable.ic_noti_small).setColor(context.getResources().getColor(R.color.icon_bg));
    }
}
