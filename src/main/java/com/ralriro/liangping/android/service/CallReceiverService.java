package com.ralriro.liangping.android.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.api.AdManager;
import com.ralriro.liangping.android.ui.MainActivity;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

public class CallReceiverService extends Service {

    private String tag = LogUtils.tagFor(CallReceiverService.class);
    private final int notificationId = 213210;
    private static boolean receiverActive = false;
    public static boolean callInProgress = false;
    private static boolean created = false;
    Context context;
    CallStateManager callStateManager;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logInfo(tag, "onCreate");

        callInProgress = false;
        created = true;
        receiverActive = true;
        context = this.getApplicationContext();

        startForeground(notificationId, Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? createLegacyNotification() : createNotification());

    }

    private Notification createLegacyNotification() {
        Notification noti = new Notification();
        noti.flags = Notification.FLAG_FOREGROUND_SERVICE;
        return noti;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setPriority(Notification.PRIORITY_MIN)
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getText(R.string.service_title_lockscreen))
                .setContentText(getText(R.string.service_content_lockscreen));
        PendingIntent contentIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, MainActivity.class),
                0
        );
        builder.setContentIntent(contentIntent);
        return builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logInfo(tag, "onStartCommand");
        // Throws on a null intent, for example if the system redelivers nothing.
        final String action = intent.getAction();

        callStateManager = CallStateManager.getInstance(this);

        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action) || TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {

            String callEvent = intent.getStringExtra("state");
            String callerPhone = intent.getStringExtra("caller_id");

            // IDLE ends the call. A pending click URL (anything but "N") is reported with action
            // code 4 and then opened in a browser. The stored values are reset first, so the URL
            // opens at most once.
            if (TelephonyManager.EXTRA_STATE_IDLE.equals(callEvent)) {

                // Connected -> Terminated
                callStateManager.removeDialog();
                callStateManager.enabled = false;
                callInProgress = false;

                String call_btn_clickUrl = PrefUtils.getCallPointBtnClick(context);
                if (!call_btn_clickUrl.equals("N")) {

                    AdManager.reportAction(context, PrefUtils.getStoredInt(context), 4);

                    PrefUtils.setStoredInt(context, 0);
                    PrefUtils.setCallPointBtnClick(context, "N");

                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(call_btn_clickUrl));
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(webIntent);

                }

                stopSelf();
            } else if ((TelephonyManager.EXTRA_STATE_RINGING.equals(callEvent) || "NEW_OUTGOING_CALL".equals(callEvent)) && !callStateManager.enabled) {

                // Wait -> Incoming
                callStateManager.showCallDialog(callEvent, callerPhone);
                callStateManager.enabled = true;
                callInProgress = true;


            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(callEvent)) {

                // Received -> Connected
                callStateManager.removeDialog();
                callStateManager.enabled = false;
                callInProgress = false;

                stopSelf();
            }

        }

        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfo(tag, "CallReceiverService onDestroy");
        // callStateManager is set only in onStartCommand, so this throws if the service is
        // destroyed before any start command.
        if (callStateManager.enabled) {
            callStateManager.removeDialog();
        }
        callInProgress = false;
        created = false;
        receiverActive = false;

        stopForeground(true);
    }
}
