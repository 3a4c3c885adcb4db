package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;

/**
 * One chosen profile option: its type (3 gender, 4 married, 5 job, 6 vehicle, 7 interest) and id.
 */
public class Codes {

	/**
	 * The snake_case names match the JSON keys directly, so renaming either field breaks parsing.
	 */
	@Expose
	private int code_type_id;

	@Expose
	private int code_id;

	public int getCode_type_id() {
		return code_type_id;
	}

	public int getCode_id() {
		return code_id;
	}

	@Override
	public String toString() {
		return "Codes{code_type_id=" + code_type_id + ", code_id=" + code_id + "}";
	}
}
