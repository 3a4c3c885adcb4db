package com.ralriro.liangping.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ralriro.liangping.android.model.BaiduPush;
import com.ralriro.liangping.android.util.LogUtils;

public class BaiduPushInfoService extends Service {
    private String tag = LogUtils.tagFor(BaiduPushInfoService.class);


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logInfo(tag, "BaiduPushInfoService onStartCommand");
        // The cast fails if the extra holds a different Serializable type. A missing extra yields
        // null, and the push is then skipped.
        BaiduPush data = (BaiduPush) intent.getSerializableExtra("baidu_push_service");
        LogUtils.logInfo(tag, "BaiduPushInfoService onStartCommand data = " + data);
        if(data != null) {
            LogUtils.logInfo(tag, "BaiduPushInfoService onStartCommand data.appid = " + data.appid);
            handlePush(data);
        }

        // NOT_STICKY: push data would be lost on a restart, so the service is not recreated
        // without a new intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfo(tag, "BaiduPushInfoService onDestroy ");
    }

    /**
     * Stops the service; the push data itself is not processed.
     * @param data the received push data
     */
    public void handlePush(BaiduPush data) {

        stopSelf();
    }
}
