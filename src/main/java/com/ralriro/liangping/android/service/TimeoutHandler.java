package com.ralriro.liangping.android.service;

import android.os.Handler;
import android.os.Message;

import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.NetworkUtils;

class TimeoutHandler extends Handler {


  final AdSyncService service;

  TimeoutHandler(AdSyncService service) {
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    try {
      //如果服务还存在
      if (AdSyncService.isRunning) {
        switch (msg.what) {
          // 10 and 20 must match NETWORK_TIMEOUT_MSG and NETWORK_CHECK_MSG in AdSyncService.
          case 10:
            // 网络请求超时
            LogUtils.logInfo(AdSyncService.TAG, "Network Timeout");
            //自己发生的超时，所以得把网络状态定时器停止
            service.timeoutHandler.removeMessages(service.NETWORK_CHECK_MSG);
            AdSyncService.isRunning = false;
            service.stopSelf();
            break;
          case 20:
            // 检测网络状态，网络禁用，那么服务销毁吧
            if (!NetworkUtils.isNetworkAvailable(service.context)) {
              LogUtils.logInfo(AdSyncService.TAG, "Network is Disable");
              //自己发生的超时，所以得把网络超时定时器停止
              service.timeoutHandler.removeMessages(service.NETWORK_TIMEOUT_MSG);
              AdSyncService.isRunning = false;
              service.stopSelf();
            } else {
              LogUtils.logInfo(AdSyncService.TAG, "Network is Enable");
              //网络正常，那么继续检测网络状态，直到超时为止
              service.timeoutHandler.sendEmptyMessageDelayed(service.NETWORK_CHECK_MSG, 10000);
            }
            break;
        }
      }
    } catch (Exception e) {
      LogUtils.logInfo(AdSyncService.TAG, "timeOutHandler Exception = " + e.getMessage());
    }
  }

}
