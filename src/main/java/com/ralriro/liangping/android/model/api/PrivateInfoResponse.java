package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of user/show: the user's private info and the profile options chosen.
 */
public class PrivateInfoResponse extends Base {

	@Expose
	private Entity entity;

	public Entity getEntity() {
		return entity;
	}

	public static class Entity {
		/**
		 * This package's Users class, not model.User; null when absent.
		 */
		@Expose
		private Users users;

		@Expose
		private List<Codes> codes;

		public Users getUsers() {
			return users;
		}

		public List<Codes> getCodes() {
			return codes;
		}
	}
}
