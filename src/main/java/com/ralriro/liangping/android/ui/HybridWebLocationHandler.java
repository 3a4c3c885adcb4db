/*
 * Every message is handled the same way, whatever its what value. The message is logged, the
 * activity stops receiving location updates, and loadPage gets 0.0 for both arguments.
 */
package com.ralriro.liangping.android.ui;

import android.os.Handler;
import android.os.Message;

import com.ralriro.liangping.android.util.LogUtils;

// stops location updates and loads the page without a position
class HybridWebLocationHandler extends Handler{

    final HybridWebActivity activity;
    HybridWebLocationHandler(HybridWebActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        LogUtils.logInfo(activity.logTag, "HybridWebActivity LocationHandler what=" + msg.what);
        activity.locationManager.removeUpdates(activity);
        activity.loadPage(0.0D,0.0D);
    }
}
