/*
 * Keeps one shared list of WayPoints, created empty on the first getInstance call and handed out
 * by reference, so every caller sees additions made through getWayPoints.
 */
package com.zenneren.mobile.ta.android.cache;

import com.zenneren.mobile.ta.android.json.WayPoints;

import java.util.ArrayList;

public class CurrentWayPoints {

	private static CurrentWayPoints instance;
	private ArrayList<WayPoints> wayPoints;
	
	
	private CurrentWayPoints() {
		setWayPoints(new ArrayList<WayPoints>());
	}
	
	public static CurrentWayPoints getInstance() {
		if (instance == null) {
			instance = new CurrentWayPoints();
		}
		return instance;
	}


	/**
	 * @return the wayPoints
	 */
	public ArrayList<WayPoints> getWayPoints() {
		return wayPoints;
	}


	/**
	 * @param wayPoints the wayPoints to set
	 */
	public void setWayPoints(ArrayList<WayPoints> wayPoints) {
		// Stores the reference as given, so a null argument makes getWayPoints return null.
		this.wayPoints = wayPoints;
	}
	
}
