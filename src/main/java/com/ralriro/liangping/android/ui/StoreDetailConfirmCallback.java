package com.ralriro.liangping.android.ui;

/**
 * Confirm dialog callback: onConfirm submits the exchange, onFinish only closes the dialog.
 */
class StoreDetailConfirmCallback implements ProgressCallback {
    final StoreDetailActivity activity;

    StoreDetailConfirmCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.dialog.dismiss();
        this.activity.submitExchange();
    }

    @Override
    public void onFinish() {
        this.activity.dialog.dismiss();
    }
}
