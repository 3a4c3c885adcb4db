/*
 * On a network failure while requesting an auth code, closes the loading dialog and shows a
 * cancelable alert. Its retry button resets the countdown and requests again through
 * AuthRequestRetryListener.
 */
package com.ralriro.liangping.android.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterAuthRequestErrorListener implements Response.ErrorListener {
	final UserRegisterActivity activity;

	RegisterAuthRequestErrorListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		new AlertDialog.Builder(activity).setCancelable(true)
				.setMessage("网络不给力")
				.setPositiveButton("重新连接", new AuthRequestRetryListener(this))
				.show();
	}
}
