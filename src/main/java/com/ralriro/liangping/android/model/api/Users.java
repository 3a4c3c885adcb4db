package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;

/**
 * The "users" object of user/show, as the private info screen fills its fields from it.
 */
public class Users {

	@Expose
	private String mobile;

	@Expose
	private String username;

	@Expose
	private String email;

	/**
	 * "yyyy-MM-dd".
	 */
	@Expose
	private String birthday;

	@Expose
	private String full_address;

	/**
	 * 0 when the key is absent.
	 */
	@Expose
	private int division_id;

	public String getMobile() {
		return mobile;
	}

	public String getUsername() {
		return username;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Parse with SimpleDateFormat("yyyy-MM-dd"); null when the key is absent.
	 */
	public String getBirthday() {
		return birthday;
	}

	public String getFull_address() {
		return full_address;
	}

	public int getDivision_id() {
		return division_id;
	}
}
