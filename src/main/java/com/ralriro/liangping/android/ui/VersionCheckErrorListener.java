/*
 * On a network failure while checking for updates, closes the progress dialog and shows a
 * cancelable alert. Its retry button runs checkUpdate again through VersionCheckRetryListener.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VersionCheckErrorListener implements Response.ErrorListener {
	final VersionInfoActivity activity;

	VersionCheckErrorListener( VersionInfoActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse( VolleyError error ) {
		if( activity.progressDialog.isShowing() ) {
			activity.progressDialog.dismiss();
		}
		new AlertDialog.Builder( activity ).setCancelable( true )
				.setMessage( "网络不给力" ).setPositiveButton( "重新连接",
						new VersionCheckRetryListener( this ) ).show();
	}
}
