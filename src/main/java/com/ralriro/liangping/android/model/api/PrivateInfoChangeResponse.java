package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;

/**
 * Reply of user/change; amount is the points granted for this save (0 after the first complete
 * profile).
 */
public class PrivateInfoChangeResponse extends Base {

	@Expose
	private Entity entity;

	public Entity getEntity() {
		return entity;
	}

	public static class Entity {
		@Expose
		private long amount;

		public long getAmount() {
			return amount;
		}
	}
}
