/*
 * Retry button of StoreDetailGoodsErrorListener's alert: closes the alert, then reloads the goods
 * on the activity held by that parent.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class StoreDetailRetryListener implements DialogInterface.OnClickListener {
    final StoreDetailGoodsErrorListener parent;

    StoreDetailRetryListener(StoreDetailGoodsErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.activity.loadGoods();
    }
}
