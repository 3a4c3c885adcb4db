/*
 * Forwards a click on the view it is set on to the activity's onBackPressed, so that button
 * behaves like system back.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
    final WebViewWithActionbarActivity activity;

    WebViewBackClickListener(final WebViewWithActionbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }
}
