/*
 * Dialog button handler that dismisses the dialog and then calls submitChange on the activity held
 * by its owning ChangePasswordErrorListener, which submits the change again.
 */
package com.ralriro.liangping.android.ui;

import android.content.DialogInterface;

class UpdateDialogClickListener implements DialogInterface.OnClickListener{

    final ChangePasswordErrorListener owner;

    UpdateDialogClickListener(ChangePasswordErrorListener changePasswordErrorListener) {
        owner = changePasswordErrorListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        owner.activity.submitChange();
    }
}
