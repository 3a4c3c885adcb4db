package com.ralriro.liangping.android.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.receiver.LockScreenReceiver;
import com.ralriro.liangping.android.ui.MainActivity;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

/**
 * 锁屏广告技术
 */
public class LockScreenService extends Service {

	private String tag = this.getClass().getSimpleName();

	private final int notificationId = 2121210;
	private LockScreenReceiver receiver = null;
	private KeyguardManager keyguardManager = null;
	private KeyguardManager.KeyguardLock keyguardLock = null;
	private Bitmap notificationIcon = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// 取消定时器
        cancelRestartAlarm();
		
		startForeground(notificationId, Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? createLegacyNotification() : createNotification());
	}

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
				.setContentTitle(getText(R.string.service_title_lockscreen))
				.setContentText(getText(R.string.service_content_lockscreen))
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
		startLockScreen();
		// STICKY restarts may call startLockScreen again. The null checks inside keep the receiver
		// and keyguard lock from being created twice.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		LogUtils.logInfo(tag, "CCSLockScreen Service onDestroy");

		if (receiver != null) {
			unregisterReceiver(receiver);
			LogUtils.logInfo(tag,
					"###################### CCSLockScreen Receiver Unregistered ######################");
		}

		// Restarts are only scheduled while the lock-screen ad setting is on. Turning it off stops
		// the 10-second restart loop after the next destroy.
		if (PrefUtils.isLockAdEnabled(this)) {
			registerRestartAlarm();
		}

		// The keyguard disabled in startLockScreen must be re-enabled here. Otherwise the system
		// lock stays off after the service dies.
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
			LogUtils.logInfo(tag,
					"###################### CCSLockScreen enable KeyGuard ######################");
		}

		if(notificationIcon != null){
			notificationIcon.recycle();
		}

		super.onDestroy();
	}

	/**
	 * 启动锁屏显示
	 */
	private void startLockScreen() {

		if (receiver == null) {
			receiver = new LockScreenReceiver();
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			// Priority 1001 is set so this receiver is ordered ahead of lower-priority receivers
			// for screen on/off.
			filter.setPriority(1001);
			registerReceiver(receiver, filter);
			LogUtils.logInfo(tag,
					"###################### CCSLockScreen Receiver Registered ######################");
		}

		if (keyguardManager == null) {
			keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		}

		if (keyguardLock == null) {
			// The tag "keyguard" names this lock. Disable and re-enable must use the same
			// KeyguardLock object.
			keyguardLock = keyguardManager.newKeyguardLock("keyguard");
		}

		if (keyguardLock != null) {
			keyguardLock.disableKeyguard();
			LogUtils.logInfo(tag,
					"###################### CCSLockScreen Disable KeyGuard ######################");
		}
	}

	/**
	 * Set Alarm to start service.
	 */
	private void registerRestartAlarm() {
		LogUtils.logInfo(tag, "CCSLockScreen Service registerRestartAlarm");

		Intent intent = new Intent(this, LockScreenReceiver.class);
		intent.setAction("action_restart_lockservice");
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);

		long firstTime = SystemClock.elapsedRealtime();
		// The first restart fires 10 s after destroy and repeats every 10 s until onCreate cancels
		// it.
		firstTime += 10 * 1000;

		long repeatInterval = 10 * 1000;
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

		// 10秒后通过PendingIntent发送广播
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime,
				repeatInterval, sender);
	}

	/**
	 * Cancel restart alarm.
	 */
	private void cancelRestartAlarm() {
		LogUtils.logInfo(tag, "CCSLockScreen Service unregisterRestartAlarm");

        Intent intent = new Intent(this, LockScreenReceiver.class);
        intent.setAction("action_restart_lockservice");
        // Must match the intent in registerRestartAlarm (receiver, action, request code 0) for
        // cancel to take effect.
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);

        AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);

        am.cancel(sender);
        
	}
}
