package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The store's service providers: each one's id and the URL of its image.
 */
public class StoreProviderResponse extends Base {

	/**
	 * Null, not empty, when the reply has no entity list.
	 */
	@Expose
	private List<Entity> entity;

	public List<Entity> getEntity() {
		return entity;
	}

	public static class Entity {

		@Expose
		private int id;

		/**
		 * Gson matches the key image_url through the annotation, not through the field name.
		 */
		@Expose
		@SerializedName("image_url")
		private String imageUrl;

		public int getId() {
			return id;
		}

		public String getImageUrl() {
			return imageUrl;
		}
	}
}
