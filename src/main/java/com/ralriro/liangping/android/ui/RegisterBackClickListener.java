/*
 * Click handler that routes the registration screen's back control to the activity's
 * onBackPressed.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
	final UserRegisterActivity activity;

	RegisterBackClickListener( UserRegisterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View v ) {
		activity.onBackPressed();
	}
}
