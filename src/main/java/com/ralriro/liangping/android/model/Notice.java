/*
 * Serializable notice with title, content and date, all kept as strings.
 */
package com.ralriro.liangping.android.model;

import java.io.Serializable;

/**
 * 公告对象
 */
public class Notice implements Serializable {

	public String title;
	public String content;

	public String date;

}
