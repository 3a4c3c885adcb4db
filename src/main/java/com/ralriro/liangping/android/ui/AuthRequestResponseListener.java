/*
 * Handles the server reply to an auth-code request by parsing the JSON into a BaseResponse,
 * closing the activity's loading dialog and then branching on the code. A 401 broadcasts a
 * session-reset intent and stops. Any other non-200 code shows the server message and resets the
 * countdown, and 200 shows a success toast.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.BaseResponse;

import org.acra.ErrorReporter;

class AuthRequestResponseListener implements Response.Listener<String> {
	final UserRegisterActivity activity;

	AuthRequestResponseListener( UserRegisterActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse( String response ) {
		try {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			BaseResponse baseResponse = gson.fromJson( response, BaseResponse.class );
			// The dialog is closed before branching, so the 401, failure and success paths all
			// leave it dismissed.
			if( activity.loadingDialog.isShowing() ) {
				activity.loadingDialog.dismiss();
			}
			if( baseResponse.getCode() == 401 ){
				try{
					Intent intent = new Intent( "com.ralriro.liangping.android.SESSION_RESET" );
					activity.context.sendBroadcast( intent );
				}catch( Exception e ) {
					e.printStackTrace();
				}
				return;
			}
			if( baseResponse.getCode() != 200 ) {
				activity.showToast( baseResponse.getMessage() );
				// On failure the countdown is stopped and its flag cleared, so the user may request a
				// code again.
				activity.authTimer.cancel();
				activity.authTimer.onFinish();
			} else {
				activity.showToastFromResource( R.string.auth_request_success );
			}
		}catch( Exception e ) {
			ErrorReporter.getInstance().handleException( e );
			if( activity.loadingDialog.isShowing() ) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
