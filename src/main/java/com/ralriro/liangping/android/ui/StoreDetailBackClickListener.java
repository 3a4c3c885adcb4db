/*
 * Routes a click on a StoreDetailActivity view to that activity's onBackPressed, so it behaves
 * like pressing back.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class StoreDetailBackClickListener implements View.OnClickListener {
    final StoreDetailActivity activity;

    StoreDetailBackClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
