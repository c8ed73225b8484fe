/*
 * Wraps a single dew point value, kept as a string.
 */
package com.zenneren.mobile.ta.android.json;

public class Dewpoint {
	
	private String Dewpoint;

	public String getDewpoint() {
		return Dewpoint;
	}

	public void setDewpoint(String dewpoint) {
		Dewpoint = dewpoint;
	}

}
