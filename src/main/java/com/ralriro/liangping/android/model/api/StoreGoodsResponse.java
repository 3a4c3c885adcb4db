/*
 * Response model extending Base whose entity is a list of store goods. Each Entity holds ids, a
 * title, point and stock values and three resource ids, exposed through plain getters and setters.
 * toString lists all eight fields of an item.
 */
package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralriro.liangping.android.util.LogUtils;

import java.util.List;

public class StoreGoodsResponse extends Base {
	
	private String TAG = LogUtils.tagFor(StoreProviderResponse.class);
	
	@Expose
	private List<Entity> entity;

	/**
	 * Returns the list as stored; it stays null until a setter or deserializer fills it.
	 */
	public List<Entity> getEntity() {
		return entity;
	}

	public void setEntity(List<Entity> entity) {
		this.entity = entity;
	}
	
	
	/**
	 * Non-static inner class, so each Entity instance is bound to an enclosing StoreGoodsResponse.
	 */
	public class Entity {
		
		/**
		 * Numeric fields are boxed Integers, so a missing value reads as null, and unboxing one
		 * into an int throws NullPointerException.
		 */
		@Expose
		private Integer id;
		
		@Expose
		private Integer service_provider_id;

		@Expose
		private String title;
		
		@Expose
		private Integer point;		
		
		@Expose
		private Integer stock;
		
		/**
		 * The resource_*_id JSON keys map onto the three camel-case resource fields, while
		 * service_provider_id keeps its snake-case name in Java.
		 */
		@Expose
		@SerializedName("resource_default_id")
		private String resourceDefaultId;
		
		@Expose
		@SerializedName("resource_active_id")
		private String resourceActiveId;
		
		@Expose
		@SerializedName("resource_inactive_id")
		private String resourceInactiveId;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public Integer getService_provider_id() {
			return service_provider_id;
		}

		public void setService_provider_id(Integer service_provider_id) {
			this.service_provider_id = service_provider_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public Integer getPoint() {
			return point;
		}

		public void setPoint(Integer point) {
			this.point = point;
		}

		public Integer getStock() {
			return stock;
		}

		public void setStock(Integer stock) {
			this.stock = stock;
		}

		public String getResourceDefaultId() {
			return resourceDefaultId;
		}

		public void setResourceDefaultId(String resourceDefaultId) {
			this.resourceDefaultId = resourceDefaultId;
		}

		public String getResourceActiveId() {
			return resourceActiveId;
		}

		public void setResourceActiveId(String resourceActiveId) {
			this.resourceActiveId = resourceActiveId;
		}

		public String getResourceInactiveId() {
			return resourceInactiveId;
		}

		public void setResourceInactiveId(String resourceInactiveId) {
			this.resourceInactiveId = resourceInactiveId;
		}

		/**
		 * Strings appear in single quotes and numbers bare; a null field still prints, so a
		 * missing title shows as title='null' and a missing stock as stock=null.
		 */
		@Override
		public String toString() {
			return "Entity{" +
					"id=" + id +
					", service_provider_id=" + service_provider_id +
					", title='" + title + '\'' +
					", point=" + point +
					", stock=" + stock +
					", resourceDefaultId='" + resourceDefaultId + '\'' +
					", resourceActiveId='" + resourceActiveId + '\'' +
					", resourceInactiveId='" + resourceInactiveId + '\'' +
					'}';
		}
	}


}
