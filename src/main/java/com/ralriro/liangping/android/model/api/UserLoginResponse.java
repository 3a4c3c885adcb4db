package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.ralriro.liangping.android.model.User;

/**
 * Reply of user/auth: the token of the logged-in user and the user itself.
 */
public class UserLoginResponse extends Base {

	@Expose
	private Entity entity;

	public Entity getEntity() {
		return entity;
	}

	public static class Entity {
		@Expose
		private String token;

		@Expose
		private User users;

		public String getToken() {
			return token;
		}

		public User getUsers() {
			return users;
		}
	}
}
