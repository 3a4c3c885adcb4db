/*
 * Sends a click on a SettingsActivity view to the activity's onBackPressed, so the view acts like
 * pressing back.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsBackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
