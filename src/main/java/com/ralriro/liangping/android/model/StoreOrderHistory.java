package com.ralriro.liangping.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One store order: the goods title, the points spent, its status text and when it was made
 * (unix seconds).
 */
public class StoreOrderHistory {

	@Expose
	private String title;

	/**
	 * Boxed, so it is null when absent; unboxing it then throws.
	 */
	@Expose
	private Integer amount;

	@Expose
	private String status;

	/**
	 * Unix seconds in an Integer: widen to long before multiplying by 1000, since about 1.5e9 *
	 * 1000 overflows int.
	 */
	@Expose
	@SerializedName("created_at")
	private Integer createdAt;

	public String getTitle() {
		return title;
	}

	public Integer getAmount() {
		return amount;
	}

	public String getStatus() {
		return status;
	}

	public Integer getCreatedAt() {
		return createdAt;
	}
}
