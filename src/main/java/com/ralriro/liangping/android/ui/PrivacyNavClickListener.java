/*
 * Navigation click handler for PolicyPrivacyActivity; clicking the attached view ends the activity
 * through a call to finish().
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class PrivacyNavClickListener implements View.OnClickListener {
    final PolicyPrivacyActivity activity;

    PrivacyNavClickListener(PolicyPrivacyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
