package com.ralriro.liangping.android.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.ui.MainActivity;
import com.ralriro.liangping.android.util.LogUtils;

public class AppDownReceiveService extends Service {
	private String tag = this.getClass().getSimpleName();

	private final int notificationId = 213300;
	Context context;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.logInfo(tag, "AppDownReceiveService onCreate");

		context = this;

		// Below API 13 the service posts an empty foreground notification. Otherwise it posts an
		// icon-and-title notification. contentIntent is built but never attached.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			Notification noti = new Notification();
			noti.flags = Notification.FLAG_FOREGROUND_SERVICE;
			startForeground(notificationId, noti);
		} else {
			Notification noti = new Notification(R.drawable.ic_launcher,
					this.getText(R.string.app_name), System.currentTimeMillis());
			PendingIntent contentIntent = PendingIntent
					.getActivity(this, 0, new Intent(this, MainActivity.class),
							0);
			startForeground(notificationId, noti);
		}
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.logInfo(tag, "AppDownReceiveService onStartCommand");
		
	    // Throws if the intent is null. The value read here is not used further.
	    String mCurrentPkg = intent.getStringExtra("downservice_pkg");

		return START_REDELIVER_INTENT;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.logInfo(tag, "AppDownReceiveService onDestroy");
        // Removes the foreground notification posted in onCreate.
        stopForeground(true);
        
	}
}
