/*
 * Dialog button listener that only dismisses the dialog; CommonUtils.showAlert uses it for the
 * confirm button.
 */
package com.ralriro.liangping.android.util;

import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

    /** {@inheritDoc} */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
