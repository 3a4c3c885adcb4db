/*
 * Response model extending Base whose entity is a list of StoreOrderHistory items, null until set;
 * getter and setter share the list without copying.
 */
package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.ralriro.liangping.android.model.StoreOrderHistory;

import java.util.List;

public class StoreOrderHistoryResponse extends Base {
	
	@Expose
	private List<StoreOrderHistory> entity;

	public List<StoreOrderHistory> getEntity() {
		return entity;
	}

	public void setEntity(List<StoreOrderHistory> entity) {
		this.entity = entity;
	}
	


}
