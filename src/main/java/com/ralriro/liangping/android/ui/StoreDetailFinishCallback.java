package com.ralriro.liangping.android.ui;

/**
 * Callback for the finished dialog: onConfirm closes the dialog and the screen.
 */
class StoreDetailFinishCallback implements ProgressCallback {
    final StoreDetailActivity activity;

    StoreDetailFinishCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.dialog.dismiss();
        this.activity.finish();
    }

    @Override
    public void onFinish() {
        this.activity.dialog.dismiss();
    }
}
