/*
 * Handles the order history reply by reading the status code first. Only for 200 does it parse the
 * full StoreOrderHistoryResponse and pass its entity list to showHistory. A 401 broadcasts a
 * session-reset intent, and every branch, including parse failures, ends with the loading dialog
 * closed.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.model.StoreOrderHistory;
import com.ralriro.liangping.android.model.api.StoreOrderHistoryResponse;

import java.util.List;

import org.acra.ErrorReporter;

class OrderHistoryResponseListener implements Response.Listener<String> {
	final StoreOrderHistoryActivity activity;

	OrderHistoryResponseListener( StoreOrderHistoryActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse( String rawResult ) {
		int code = activity.apiHelper.parseCode( rawResult );
		if( code == 401 ) {
			// session no longer valid: ask for a session reset
			try{
				Intent intent = new Intent( "com.ralriro.liangping.android.SESSION_RESET" );
				activity.sendBroadcast( intent );
			}catch( Exception e ) {
				e.printStackTrace();
			}
			
			if( activity.loadingDialog.isShowing() ) {
				activity.loadingDialog.dismiss();
			}
		} else if( code == 200 ) {
			try {
				List<StoreOrderHistory> list;
				com.google.gson.Gson gson = new com.google.gson.Gson();
				StoreOrderHistoryResponse response = gson.fromJson( rawResult,  StoreOrderHistoryResponse.class	);
				list = response.getEntity();
				activity.showHistory( list );
				if( activity.loadingDialog.isShowing() ) {
					activity.loadingDialog.dismiss();
				}
			}catch( Exception e ) {
				ErrorReporter.getInstance().handleException( e );
				if( activity.loadingDialog.isShowing() ) {
					activity.loadingDialog.dismiss();
				}
			}
		} else {
			// Any other code only closes the dialog, with no message to the user.
			if( activity.loadingDialog.isShowing() ) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
