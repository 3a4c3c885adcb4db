/*
 * Background thread that starts an ad sync. It stops the service without a request if the last
 * successful sync was under five minutes ago and the service's changeUserRevision flag is false.
 * Otherwise it records the attempt time and requests an ad fetch with the stored auth token, and
 * AdFetchListener handles the reply.
 */
package com.ralriro.liangping.android.service;

import com.ralriro.liangping.android.util.CommonUtils;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

// 触发同步源头 负责请求广告刷新并处理返回结果 走sync相关
class StatusFetchThread extends Thread {
  /**
   * The service supplies the context, the api helper, the sync flags and the stopSelf() hook used
   * by this thread.
   */
  final AdSyncService service; // 同步服务类

  StatusFetchThread(AdSyncService service) {
       this.service = service;
  }

    @Override
    public void run() {
        super.run();

        LogUtils.logInfo(AdSyncService.TAG, "FetchList.run()");

        long currentTime = CommonUtils.getCurrentTime(service.context);
        long lastSyncSucceededTime = PrefUtils.getLastSyncSucceeded(service.context); // 从pref中读取上次成功同步时间

        // With the last success at time t, a run at t+200000 ms is skipped, while a run at
        // t+300000 ms or later fetches. A set changeUserRevision always fetches.
        if (( currentTime < lastSyncSucceededTime + 300000L ) && !service.changeUserRevision) {
            /* 最多5分钟同步一次，除非changeUserRevision已置位 */
            LogUtils.logInfo(AdSyncService.TAG, "currentTime:" + currentTime);
            LogUtils.logInfo(AdSyncService.TAG, "lastSyncSucceededTime:" + lastSyncSucceededTime);
            LogUtils.logInfo(AdSyncService.TAG, "MIN_INTERVAL_BETWEEN_SYNCS:300000");
            service.stopSelf();
        } else {
            PrefUtils.setLastSyncAttempted(service.context); // 向pref里写入尝试时间

            // Only a successful batch write in AdFetchListener updates the success time; this line
            // records only the attempt.
            service.apiHelper.requestAdFetch(PrefUtils.getUserAuthToken(service.context), new AdFetchListener(this));
        }

    }

}
