/*
 * Wraps a single User as its entity; unlike the sibling responses it does not extend Base, so this
 * field is its only state.
 */
package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.util.LogUtils;

public class UserResponse {
	
	private static final String TAG = LogUtils.tagFor(UserResponse.class);
	@Expose
	private User entity;

	public User getEntity() {
		return entity;
	}

	public void setEntity(User entity) {
		this.entity = entity;
	}

}
