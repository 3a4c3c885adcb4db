/*
 * Click handler on the update button that starts downloading the new version through the version
 * info activity.
 */
package com.ralriro.liangping.android.ui;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
	final VersionCheckResponseListener listener;

	UpdateClickListener( VersionCheckResponseListener listener ) {
		this.listener = listener;
	}

	@Override
	public void onClick( View v ) {
		listener.activity.downloadUpdate();
	}
}
