/*
 * Sends a click on a StoreActivity view to the activity's onBackPressed, so the view acts like the
 * back key.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class StoreBackClickListener implements View.OnClickListener {
    final StoreActivity activity;

    StoreBackClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
