/*
 * Click handler for PrivateInfoActivity that forwards a click to onBackPressed, with the same
 * result as the system back key.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class PrivateInfoBackListener implements View.OnClickListener {
    final PrivateInfoActivity activity;

    PrivateInfoBackListener(PrivateInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
