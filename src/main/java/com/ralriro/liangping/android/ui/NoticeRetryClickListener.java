/*
 * Retry button of the notice error dialog: it closes the dialog and asks the notice activity,
 * reached through the error listener, to request notices again.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class NoticeRetryClickListener implements DialogInterface.OnClickListener {
    final NoticeErrorListener owner;
    NoticeRetryClickListener(NoticeErrorListener owner){
        this.owner= owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.requestNotices();
    }
}
