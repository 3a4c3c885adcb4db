/*
 * Plain public-field holder for a client version record and its update details.
 */
package com.ralriro.liangping.android.model;

public class ApplicationVersion {
	
	public String client_version;
	public String contents;
	public String result;
	public String state;
	public String update_date;
	public String version_name;

}
