package com.ralriro.liangping.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the point ledger (user/pointlogs): a title, a signed amount and the time in unix
 * seconds.
 */
public class PointHistory {

	/**
	 * Unix seconds; multiply by 1000L for java.util.Date, which takes milliseconds.
	 */
	@Expose
	@SerializedName("created_at")
	private long createdAt;

	@Expose
	private String title;

	@Expose
	private int amount;

	public long getCreatedAt() {
		return createdAt;
	}

	public String getTitle() {
		return title;
	}

	public int getAmount() {
		return amount;
	}
}
