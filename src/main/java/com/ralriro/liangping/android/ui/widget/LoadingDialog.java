package com.ralriro.liangping.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The modal spinner the screens show while a request runs; back cancels it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // The translucent theme with no title leaves only the spinner over the screen below.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(new ProgressBar(context));
        // Dismissing the dialog does nothing to the request it covers.
        setCancelable(true);
    }
}
