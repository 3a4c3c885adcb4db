package com.ralriro.liangping.android.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.android.volley.RequestQueue;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.provider.AdDatabaseHelper;
import com.ralriro.liangping.android.provider.AdRevision;
import com.ralriro.liangping.android.provider.AdBannerContent;
import com.ralriro.liangping.android.receiver.AdSyncReceiver;
import com.ralriro.liangping.android.ui.MainActivity;
import com.ralriro.liangping.android.util.FileUtil;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;
import com.ralriro.liangping.android.util.RequestManager;

import java.util.ArrayList;

public class AdSyncService extends Service implements SyncCallback {

    public static final String TAG = LogUtils.tagFor(AdSyncService.class);

    Context context;
    public final int NETWORK_TIMEOUT_MSG = 10;
    public final int NETWORK_CHECK_MSG = 20;
    private RequestManager requestManager;
    private RequestQueue requestQueue;
    public ApiHelper apiHelper;
    private AdDatabaseHelper dbHelper = new AdDatabaseHelper(this);
    private DownloadQueue downloadQueue = new DownloadQueue(this);
    private boolean resetFlag;
    public static boolean isRunning = false;
    public static boolean isForeground = false;
    private Bitmap notificationIcon = null;

    boolean changeUserRevision = false;

    // Ad list
    ArrayList<AdData> adList;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logInfo(TAG, "onCreate");
        isRunning = true;

        // 取消定时器
        cancelRestartAlarm();

        context = getApplicationContext();

        // Get our brand new RequestManager
        requestManager = RequestManager.getInstance(this);

        // Get the volley request queue
        requestQueue = requestManager.getRequestQueue();

        apiHelper = new ApiHelper(this);
        downloadQueue.setSyncCallback(this);

        // The service must run in the foreground before the sync begins. Devices below API 16 get
        // a bare notification because the builder path is tagged @TargetApi(JELLY_BEAN).
        startForeground(123123123, Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? createLegacyNotification() : createNotification());


    }

    Handler timeoutHandler = new TimeoutHandler(this);

    private Notification createLegacyNotification() {
        Notification noti = new Notification();
        noti.flags = Notification.FLAG_FOREGROUND_SERVICE;
        return noti;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification createNotification() {
        notificationIcon = BitmapFactory.decodeResource(getResources(), R.drawable.noti_icon);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setPriority(Notification.PRIORITY_MIN)
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setSmallIcon(R.drawable.ic_noti_small)
                .setColor(getResources().getColor(R.color.icon_bg))
                .setLargeIcon(notificationIcon)
                .setContentTitle(getText(R.string.service_title_adsync))
                .setContentText(getText(R.string.service_content_adsync))
                .setTicker(getText(R.string.service_ticker_lockscreen));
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
        LogUtils.logInfo(TAG, "onStartCommand");

        // 第一个超时记录
        timeoutHandler.sendEmptyMessageDelayed(NETWORK_TIMEOUT_MSG, 600000);
        // 设置网络状态检测
        timeoutHandler.sendEmptyMessageDelayed(NETWORK_CHECK_MSG, 10000);
        // Throws NullPointerException if the system restarts the service with a null intent.
        // START_REDELIVER_INTENT redelivers the last intent, so this normally holds a value.
        resetFlag = intent.getBooleanExtra("resetFlag", false);

        apiHelper = new ApiHelper(context);
        // Fetches the server revision. StatusResponseListener stores it and then calls
        // syncRevisions. Nothing else starts the sync.
        apiHelper.requestStatus(PrefUtils.getUserAuthToken(context), new StatusResponseListener(this));
        return START_REDELIVER_INTENT;
    }

    /**
     * Compares the server revision stored in prefs with the newest local revision. If local is
     * current and the user revision has not changed, it downloads the missing files for that
     * revision. Otherwise it starts StatusFetchThread. Nothing happens if the query returns null.
     */
    public int syncRevisions() {

        long receivedRevision = PrefUtils.getLastAdRevision(this);

        long lastAdRevision;
        Cursor adRevision = getContentResolver().query(AdRevision.contentUri, new String[] {
                "revision"
        }, null, null, "_id DESC");

        if (adRevision != null) {
            LogUtils.logInfo(TAG, "getLastRevision.getCount: " + adRevision.getCount());
            // In Wi-Fi-only mode the local revision is treated as 0. Any server revision above 0
            // then always takes the StatusFetchThread branch.
            if (PrefUtils.isDownloadWifiOnly(this)) {
                lastAdRevision = 0;
            } else {
                if (adRevision.getCount() < 1) {
                    lastAdRevision = 0;
                } else {
                    adRevision.moveToFirst();
                    // The cursor is sorted "_id DESC", so the first row is the most recently
                    // inserted revision.
                    lastAdRevision = adRevision.getInt(0);
                }
            }
            adRevision.close();

            LogUtils.logInfo(TAG, "receivedRevision:"+receivedRevision+" lastAdRevision:"+lastAdRevision+" changeUserRevision:"+changeUserRevision);
            // Example: received 5 and local 5 means only files are fetched. Received 6 and local
            // 5, or a raised user revision, means a full refetch.
            if (receivedRevision <= lastAdRevision && !changeUserRevision) {
                downloadFiles(lastAdRevision);
                continueDownloads();
            } else {
                StatusFetchThread statusThread = new StatusFetchThread(this);
                statusThread.start();
            }
        }
        return START_REDELIVER_INTENT;
    }

    void downloadFiles(long revision) {

        SQLiteDatabase db = new AdDatabaseHelper(context).getWritableDatabase();

        // Selects ads not yet marked ready for this revision. The least-shown ads, relative to
        // their ratio, come first, so they are queued for download first.
        Cursor cursor = getContentResolver().query(AdBannerContent.contentUri, AdSyncColumns.projection, "READY=? AND REVISION=?", new String[] {
                "0", Long.toString(revision)
        }, " (display_count / ratio) ASC, display_count ASC");

        LogUtils.logInfo(TAG, "downloadFiles.getCount: " + cursor.getCount());
        if (cursor.getCount() < 1) {
            LogUtils.logInfo(TAG, "downloadFiles: NOTHING TO DO");
        } else {
            while (cursor.moveToNext()) {
                // Column indexes follow AdSyncColumns.projection: 3 = md5, 4 = size, 5 = url.
                // Changing the projection order breaks these reads.
                String url = cursor.getString(5);
                String size = cursor.getString(4);
                String md5 = cursor.getString(3);
                // The cache file name is the last path segment of the URL. Two URLs that end in
                // the same name share one cache file.
                String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                String cacheDir = context.getFilesDir().getPath() + "/cache";
                String cacheFile = cacheDir + "/" + fileName;
                // A file is reused only if its existence, exact size and MD5 all match. Any
                // mismatch queues a fresh download. Long.parseLong throws if size is not numeric.
                if (FileUtil.fileExists(cacheFile) && FileUtil.hasLength(cacheFile, Long.parseLong(size)) && FileUtil.checksumMatches(cacheFile, md5)) {
                    // already cached
                } else {
                    downloadQueue.addUrl(url);
                }
            }

            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
        cursor.close();
        db.close();
    }

    /**
     * When nothing is queued, the service stops here. Otherwise it keeps running until
     * DownloadQueue reports back through onResult.
     */
    final void continueDownloads() {
        int listCount = downloadQueue.getUrlCount();
        LogUtils.logInfo(TAG, "downloadFiles listCount = " + listCount);
        if (listCount > 0) {
            downloadQueue.startDownloads();
        } else {
            isRunning = false;
            this.stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        return new Binder();
    }

    @Override
    public void onDestroy() {
        LogUtils.logInfo(TAG, "onDestroy");
        isRunning = false;

        if (notificationIcon != null) {
            notificationIcon.recycle();
        }

        timeoutHandler = null;

        // 注册定时器
        registerRestartAlarm();

        super.onDestroy();
    }

    @Override
    public void onResult(int reason) {
        // Reason 3 records a successful sync and reason 1 a failed one. Any other reason leaves
        // the service running.
        if (reason == 3) {
            PrefUtils.setLastSyncSucceeded(AdSyncService.this);
            PrefUtils.setAdSyncFailed(this, false);
            isRunning = false;
            stopSelf();
        } else if (reason == 1) {
            PrefUtils.setAdSyncFailed(this, true);
            isRunning = false;
            stopSelf();
        }
    }

    /**
     * Set Alarm to start service.
     */
    private void registerRestartAlarm() {
        Intent intent = new Intent(this, AdSyncReceiver.class);
        intent.setAction("action_ad_sync_service");
        // Must match the intent in cancelRestartAlarm (same receiver, action and request code 0).
        // Otherwise cancel will not find this alarm.
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);

        long firstTime = SystemClock.elapsedRealtime();
        // The server-supplied interval is used both as the first delay and as the repeat period.
        // Example: 3600000 ms means the first sync runs one hour from now and then hourly.
        long nextSyncInterval = PrefUtils.getNextSyncInterval(context);
        long next = firstTime + nextSyncInterval;
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, next, nextSyncInterval, sender);

    }

    /**
     * Cancel restart alarm.
     */
    private void cancelRestartAlarm() {
        Intent intent = new Intent(this, AdSyncReceiver.class);
        intent.setAction("action_ad_sync_service");
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        am.cancel(sender);

    }
}
