/*
 * Forwards a debounced click on the join button to the registration activity's btn_join handler.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class JoinClickListener extends DebouncingOnClickListener {
	final UserRegisterActivity activity;

	JoinClickListener( UserRegisterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void doClick( View v ) {
		activity.btn_join( v );
	}
}
