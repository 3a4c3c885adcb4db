/*
 * Navigation click handler for PolicyAgreementActivity; a click on the attached view closes the
 * activity through finish().
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class AgreementNavClickListener implements View.OnClickListener {
    final PolicyAgreementActivity activity;

    AgreementNavClickListener(PolicyAgreementActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
