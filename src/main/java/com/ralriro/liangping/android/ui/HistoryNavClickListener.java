/*
 * Click handler for PointHistoryActivity that routes a click through onBackPressed, so it behaves
 * like the system back key.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class HistoryNavClickListener implements View.OnClickListener {
    final PointHistoryActivity activity;

    HistoryNavClickListener(PointHistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
