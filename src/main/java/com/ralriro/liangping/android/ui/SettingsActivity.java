/*
 * Hosts the settings screen under a toolbar with an up button and reacts to preference changes.
 * For the lock-screen and call keys it starts or stops the matching service according to the new
 * value, and warns when a feature is turned off. For the Wi-Fi-only download key it only warns
 * when downloads are allowed on other networks. The superclass handler runs after these checks.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.service.CallRestartService;
import com.ralriro.liangping.android.service.LockScreenService;
import com.ralriro.liangping.android.util.CommonUtils;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

/**
 * An activity for settings screen
 */
public class SettingsActivity extends BaseActivity {
    private String tag = LogUtils.tagFor(SettingsActivity.class);

    SettingsActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        Toolbar toolbar = initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new SettingsBackClickListener(this));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Context context = getApplicationContext();
        if (key.equals("pref_lock_ad_enabled")) {
            if (PrefUtils.isLockAdEnabled(context)) {
                Intent intent = new Intent(context, LockScreenService.class);
                startService(intent);
            } else {
                // The warning appears before the service is stopped; the call setting below uses
                // the same warning.
                CommonUtils.showAlertById(this, R.string.warning_no_point_earning);

                Intent intent = new Intent(context, LockScreenService.class);
                stopService(intent);
            }
        }

        if (key.equals("pref_call_ad_enabled")) {
            if (PrefUtils.isCallAdEnabled(context)) {
                Intent intent = new Intent(context, CallRestartService.class);
                startService(intent);
            } else {
                CommonUtils.showAlertById(this, R.string.warning_no_point_earning);

                Intent intent = new Intent(context, CallRestartService.class);
                stopService(intent);
            }
        }

        if (key.equals("pref_download_wifi_only")) {
            // Only switching Wi-Fi-only off shows the mobile-download warning; switching it on
            // does nothing here.
            if (!PrefUtils.isDownloadWifiOnly(context)) {
                CommonUtils.showAlertById(this, R.string.warning_3g_download);
            }
        }

        // The superclass handler runs last, after the services have been started or stopped.
        super.onSharedPreferenceChanged(sharedPreferences, key);
    }
}
