/*
 * Navigation click handler for PolicyLicenseActivity; a click on the attached view ends the
 * activity by calling finish().
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class LicenseNavClickListener implements View.OnClickListener {
    final PolicyLicenseActivity activity;

    LicenseNavClickListener(PolicyLicenseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
