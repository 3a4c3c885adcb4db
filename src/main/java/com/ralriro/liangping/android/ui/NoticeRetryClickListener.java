package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

/**
 * Retry button: dismisses the dialog, then repeats the notice request.
 */
class NoticeRetryClickListener implements DialogInterface.OnClickListener {
    final NoticeErrorListener owner;
    NoticeRetryClickListener(NoticeErrorListener owner){
        this.owner= owner;
    }
    @Override
    public void onClick(DialogInterface dialog1, int which) {
        dialog1.dismiss();
        owner.activity.requestNotices();
    }
}
