/*
 * Forwards a debounced click on the clause link to the registration activity's btn_clause handler.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClauseClickListener extends DebouncingOnClickListener {
	final UserRegisterActivity activity;

	ClauseClickListener( UserRegisterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void doClick( View v ) {
		activity.btn_clause( v );
	}
}
