/*
 * Sends clicks on the notice screen's navigation control to the activity's onBackPressed, acting
 * like the back key.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class NoticeNavClickListener implements View.OnClickListener {

    final NoticeActivity activity;

    NoticeNavClickListener(NoticeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
