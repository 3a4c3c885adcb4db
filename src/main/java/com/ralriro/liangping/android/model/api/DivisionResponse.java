package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of util/division: the divisions one level below the requested one.
 */
public class DivisionResponse extends Base {

	@Expose
	private List<Entity> entity;

	public List<Entity> getEntity() {
		return entity;
	}

	public static class Entity {
		@Expose
		private int code;

		@Expose
		private String name;

		/**
		 * "0" when the division has children.
		 */
		@Expose
		private String leaf;

		/**
		 * Snake_case to match the JSON key, like the same-named field in Users.
		 */
		@Expose
		private String full_address;

		public int getCode() {
			return code;
		}

		public String getName() {
			return name;
		}

		public String getLeaf() {
			// A String that is null when absent, so test it with "0".equals(getLeaf()).
			return leaf;
		}

		public String getFull_address() {
			return full_address;
		}

		@Override
		public String toString() {
			return "Division{code=" + code + ", name=" + name + ", leaf=" + leaf + ", full_address=" + full_address + "}";
		}
	}
}
