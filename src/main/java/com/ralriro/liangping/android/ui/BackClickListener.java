/*
 * Click listener that forwards a click on its view to the FAQ activity's back-press handling, so
 * the view acts like the system back key.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final FAQActivity activity;

    BackClickListener(FAQActivity faqActivity) {
        this.activity = faqActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
