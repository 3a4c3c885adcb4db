/*
 * Back-navigation click handler for PolicyAboutActivity: any click on the attached view ends that
 * activity by calling finish().
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class AboutNavClickListener implements View.OnClickListener {
    final PolicyAboutActivity activity;

    AboutNavClickListener(PolicyAboutActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
