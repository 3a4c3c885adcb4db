package com.ralriro.liangping.android.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.ralriro.liangping.android.receiver.PhoneStateReceiver;
import com.ralriro.liangping.android.util.LogUtils;

public class CallRestartService extends Service {

	private String tag = this.getClass().getSimpleName();

	private PhoneStateReceiver mReceiver = null;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.logInfo(tag, "onCreate");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.logInfo(tag, "onStartCommand");
		
		if(mReceiver == null){
			mReceiver = new PhoneStateReceiver();
			IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
			filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
			registerReceiver(mReceiver, filter);
			LogUtils.logInfo(tag, "mReceiver initialized");
		}
		
       // STICKY: the system recreates the service after it is killed, with a null intent.
       return START_STICKY;
	}

	@Override
	public void onDestroy() {
		LogUtils.logInfo(tag, "CallRestartService Service onDestroy");
		
        if (mReceiver!=null) { 
            unregisterReceiver(mReceiver);
        }
		super.onDestroy();       
	}


}
