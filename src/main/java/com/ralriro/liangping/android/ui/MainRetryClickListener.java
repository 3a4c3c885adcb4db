/*
 * Retry button of the main request error dialog: it closes that dialog and calls requestMainData
 * on the fragment held by the error listener.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class MainRetryClickListener implements DialogInterface.OnClickListener {
    final MainRequestErrorListener owner ;

    MainRetryClickListener(MainRequestErrorListener owner){
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.fragment.requestMainData();
    }
}
