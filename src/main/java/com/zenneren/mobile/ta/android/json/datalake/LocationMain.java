/*
 * Holds the details of one location record: link id, location text, roadway, state, a point and a
 * list of travel directions, each behind a plain getter and setter. Unlike DataLakeAPIRequest, no
 * getter here substitutes a default, so any unset field reads as null.
 */
package com.zenneren.mobile.ta.android.json.datalake;

import java.util.ArrayList;

public class LocationMain {

	/* ***********************************************************************
	 * Properties
	 * ********************************************************************** */
	private String linkId;
	private String location;
	/**
	 * Not created lazily, so getDirectionOfTravel returns null until setDirectionOfTravel is
	 * called; callers must check for null before iterating.
	 */
	private ArrayList<String> directionOfTravel;
	/**
	 * May be null when the record carries no point.
	 */
	private DataLakeAPIPoint pointLocation;
	private String roadway;
	private String state;

	/* ***********************************************************************
	 * Getters and Setters
	 * ********************************************************************** */
	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public DataLakeAPIPoint getPointLocation() {
		return pointLocation;
	}

	public void setPointLocation(DataLakeAPIPoint pointLocation) {
		this.pointLocation = pointLocation;
	}

	public String getRoadway() {
		return roadway;
	}

	public void setRoadway(String roadway) {
		this.roadway = roadway;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public ArrayList<String> getDirectionOfTravel() {
		return directionOfTravel;
	}

	public void setDirectionOfTravel(ArrayList<String> directionOfTravel) {
		this.directionOfTravel = directionOfTravel;
	}
}
