/*
 * Response model extending Base whose entity carries a security code; Gson fills only @Expose
 * fields when exposure filtering is enabled.
 */
package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.ralriro.liangping.android.util.LogUtils;

public class LostPasswordResponse extends Base{
	
	private static final String TAG = LogUtils.tagFor(LostPasswordResponse.class);
	@Expose
	private Entity entity;
	
	public Entity getEntity() {
		return entity;
	}
	public void setEntity(Entity entity) {
		this.entity = entity;
	}
	
	/**
	 * Non-static inner class, so each Entity belongs to an enclosing response instance.
	 */
	public class Entity{
		@Expose
		private String security_code;

		public String getSecurity_code() {
			return security_code;
		}

		public void setSecurity_code(String security_code) {
			this.security_code = security_code;
		}
		
		
	}

}
