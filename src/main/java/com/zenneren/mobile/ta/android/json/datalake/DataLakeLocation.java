/*
 * Wraps a single LocationMain under the property main, with a plain getter and setter; main stays
 * null until it is set.
 */
package com.zenneren.mobile.ta.android.json.datalake;

public class DataLakeLocation {

	/* ***********************************************************************
	 * Properties
	 * ********************************************************************** */
	private LocationMain main;

	/* ***********************************************************************
	 * Getters and Setters
	 * ********************************************************************** */
	public LocationMain getMain() {
		return main;
	}

	public void setMain(LocationMain main) {
		this.main = main;
	}
}
