/*
 * Handles the update-check reply by logging the body, reading the status code and, for 200,
 * parsing a CheckUpdateResponse. It then compares the response's client version with the installed
 * version code. A higher server version enables the update button and wires it to the download.
 * Otherwise the button is disabled with a newest-version label. A 401 broadcasts a session-reset
 * intent, and the progress dialog is closed on every path.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.CheckUpdateResponse;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

class VersionCheckResponseListener implements Response.Listener<String> {
	final VersionInfoActivity activity;

	VersionCheckResponseListener( VersionInfoActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse( String response ) {
		LogUtils.logInfo( activity.TAG, "response: " + response );
		int code = activity.apiHelper.parseCode( response );
		if( code == 200 ) {
			try {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				CheckUpdateResponse updateResponse;
				
				updateResponse = gson.fromJson( response, 
						CheckUpdateResponse.class );
				
				CheckUpdateResponse.Entity entity = updateResponse.getEntity();
				int serverVersionCode = entity.getClientVersion();
				int currentVersionCode = activity.getVersionCode();
				// For example, server 12 against installed 11 offers the update, while an equal or
				// lower server value disables the button.
				if( serverVersionCode > currentVersionCode ) {
					activity.btn_update.setText( R.string.update_version );
					activity.btn_update.setEnabled( true );
					activity.btn_update.setOnClickListener( new UpdateClickListener( this ) );
				} else {
					activity.btn_update.setText( R.string.newest_version );
					activity.btn_update.setEnabled( false );
				}
			}catch( Exception e ) {
				ErrorReporter.getInstance().handleException( e );
				activity.apiHelper.parseMessage( response );
				e.printStackTrace();
			}
		} else if( code == 401 ) {
			try{
				Intent intent = new Intent( "com.ralriro.liangping.android.SESSION_RESET" );
				activity.sendBroadcast( intent );
			}catch( Exception e ) {
				e.printStackTrace();
			}
		}
			
		if( activity.progressDialog.isShowing() ) {
			activity.progressDialog.dismiss();
		}
	}
}
