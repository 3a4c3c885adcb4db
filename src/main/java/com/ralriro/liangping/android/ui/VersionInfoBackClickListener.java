package com.ralriro.liangping.android.ui;

import android.view.View;

/**
 * Click handler that sends the version info screen's back control to the activity's onBackPressed.
 */
class VersionInfoBackClickListener implements View.OnClickListener {
	final VersionInfoActivity activity;

	VersionInfoBackClickListener( VersionInfoActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v ) {
		activity.onBackPressed();
	}
}
