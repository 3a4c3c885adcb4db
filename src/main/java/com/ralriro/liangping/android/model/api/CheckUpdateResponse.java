package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest client the server offers; its client_version is compared with the installed
 * versionCode.
 */
public class CheckUpdateResponse extends Base {

	@Expose
	private Entity entity;

	public Entity getEntity() {
		return entity;
	}

	public static class Entity {

		/**
		 * 0 when the key is missing, which is below any real versionCode, since Android requires a
		 * positive one.
		 */
		@Expose
		@SerializedName("client_version")
		private int clientVersion;

		public int getClientVersion() {
			return clientVersion;
		}
	}
}
