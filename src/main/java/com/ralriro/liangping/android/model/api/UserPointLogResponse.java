/*
 * Response model extending Base whose entity is a list of PointHistory entries; the setter stores
 * the given list itself, not a copy.
 */
package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.ralriro.liangping.android.model.PointHistory;

import java.util.List;

public class UserPointLogResponse extends Base {
	
	@Expose
	private List<PointHistory> entity;

	public List<PointHistory> getEntity() {
		return entity;
	}

	public void setEntity(List<PointHistory> list) {
		this.entity = list;
	}
	


}
