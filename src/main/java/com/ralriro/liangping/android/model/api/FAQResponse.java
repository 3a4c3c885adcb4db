package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The FAQ entries: title, content and creation time (epoch milliseconds).
 */
public class FAQResponse extends Base {

	@Expose
	private List<Entity> entity;

	public List<Entity> getEntity() {
		return entity;
	}

	public static class Entity {

		@Expose
		private String title;

		@Expose
		private String content;

		/**
		 * Milliseconds, unlike PointHistory and StoreOrderHistory, which send seconds; pass it
		 * straight to new Date(long).
		 */
		@Expose
		@SerializedName("created_at")
		private long createdAt;

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public long getCreatedAt() {
			return createdAt;
		}
	}
}
