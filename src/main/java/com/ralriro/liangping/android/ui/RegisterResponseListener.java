/*
 * Handles the registration reply by logging the raw body, parsing it into a BaseResponse and
 * closing the loading dialog before branching. A 200 stores the entered mobile and user type 2 on
 * the saved current user, then opens MainActivity and finishes this screen. A 401 broadcasts a
 * session-reset intent, and other codes show the server message. The registering flag is cleared
 * on the failure and exception paths, so the join button works again.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.model.api.BaseResponse;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import org.acra.ErrorReporter;

class RegisterResponseListener implements Response.Listener<String> {
	final UserRegisterActivity activity;

	RegisterResponseListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.logInfo(activity.tag, response);
		try {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			BaseResponse baseResponse = gson.fromJson(response,
					BaseResponse.class);
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			if (baseResponse.getCode() == 200) {
				// update current user info
				User currentUser = PrefUtils
						.getCurrentUser(activity.getApplicationContext());
				// The user is read, changed and written back as a whole, so fields not set here
				// keep their stored values.
				currentUser.setMobile(activity.mobile);
				currentUser.setUserTypeId(2);
				PrefUtils.setCurrentUser(activity.getApplicationContext(),
						currentUser);

				// go to main
				Intent intent = new Intent(activity.context, MainActivity.class);
				// With CLEAR_TOP, activities stacked above an existing MainActivity are closed,
				// and finishing here keeps back from returning to registration.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();
			} else if(baseResponse.getCode() == 401){
				try{
					Intent intent = new Intent( "com.ralriro.liangping.android.SESSION_RESET" );
					activity.context.sendBroadcast( intent );
				}catch( Exception e ) {
					e.printStackTrace();
				}
			}else {
					activity.showToast(baseResponse.getMessage());
				// The flag is cleared on a failure, so the user can submit again.
				activity.registering = false;
			}
			
		} catch (Exception e) {
			ErrorReporter.getInstance().handleException(e);
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.showToastFromResource(R.string.error_try_later);
			activity.registering = false;
		}
	}
}
