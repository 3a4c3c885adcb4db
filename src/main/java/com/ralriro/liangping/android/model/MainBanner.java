/*
 * Serializable holder whose only state is one public int field, res.
 */
package com.ralriro.liangping.android.model;

import java.io.Serializable;

public class MainBanner implements Serializable{
	
	public int res;

}
