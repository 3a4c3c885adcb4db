/*
 * Forwards a click on the auth-code request button to the activity's btn_auth_request, with rapid
 * repeat taps ignored by the debouncing base class.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AuthRequestClickListener extends DebouncingOnClickListener {
	final UserRegisterActivity activity;

	AuthRequestClickListener( UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick( View v ) {
		activity.btn_auth_request( v );
	}
}
