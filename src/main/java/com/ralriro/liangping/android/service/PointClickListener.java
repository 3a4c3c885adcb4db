/*
 * Point button handler: stores the shown ad's banner id and link in preferences, then posts a
 * PointRunnable with zero delay to remove the dialog. It reads manager.adData, which
 * showCallDialog sets before wiring this listener.
 */
package com.ralriro.liangping.android.service;

import android.view.View;

import com.ralriro.liangping.android.util.PrefUtils;

class PointClickListener implements View.OnClickListener {
    final CallStateManager manager;

    PointClickListener(CallStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        PrefUtils.setStoredInt(manager.context , manager.adData.banner_id);
        PrefUtils.setCallPointBtnClick(manager.context, manager.adData.link);
        manager.uiHandler.postDelayed(new PointRunnable(this), 0);
    }
}
