/*
 * Stores two corner points, a top-left and a bottom-right DataLakeAPIPoint, through plain getters
 * and setters.
 */
package com.zenneren.mobile.ta.android.json.datalake;

public class BoundingBox {

	/* ***********************************************************************
	* Properties
	* ********************************************************************** */
	private DataLakeAPIPoint topLeft;
	/**
	 * Neither corner is checked, so either may be null, and nothing enforces that topLeft actually
	 * lies above and left of bottomRight.
	 */
	private DataLakeAPIPoint bottomRight;

	/* ***********************************************************************
	* Getters and Setters
	* ********************************************************************** */
	public DataLakeAPIPoint getTopLeft() {
		return topLeft;
	}

	public void setTopLeft(DataLakeAPIPoint topLeft) {
		this.topLeft = topLeft;
	}

	public DataLakeAPIPoint getBottomRight() {
		return bottomRight;
	}

	public void setBottomRight(DataLakeAPIPoint bottomRight) {
		this.bottomRight = bottomRight;
	}
}
