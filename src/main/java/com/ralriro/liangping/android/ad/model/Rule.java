/*
 * Keeps string rules in a map preset with keys "2" to "5" set to "1"; get reads it and put
 * overwrites entries.
 */
package com.ralriro.liangping.android.ad.model;

import java.util.HashMap;

/**
 * 规则
 * 
 */
public class Rule {
	
	HashMap<String, String> rules = new HashMap<String, String>();
	public Rule(){
		rules.put("2", "1");
		rules.put("3", "1");
		rules.put("4", "1");
		rules.put("5", "1");
	}
	
	public String get(String key) {
		return rules.get(key);
	}
    
    public String put(String key, String value) {
    	String old = null;
    	// A null value stores nothing and only returns the current value, so put cannot clear a
    	// key.
    	if (value != null) {
			if ((rules.get(key) != null) && !(rules.get(key).isEmpty()))
				rules.remove(key);
			old = rules.put(key, value);
		} else {
			old = rules.get(key);
		}
		return old;
    }
	
	@Override
	public String toString() {
		return rules.toString();
	}
}
