package com.ralriro.liangping.android.ui;

/**
 * Confirm dialog callback: onStart submits the exchange, onFinish only closes the dialog.
 */
class StoreDetailConfirmCallback implements ProgressCallback {
    final StoreDetailActivity activity;

    StoreDetailConfirmCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.dialog.dismiss();
        this.activity.submitExchange();
    }

    @Override
    public void onFinish() {
        this.activity.dialog.dismiss();
    }
}
