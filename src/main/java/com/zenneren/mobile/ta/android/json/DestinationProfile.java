/*
 * Holds a saved destination on top of Profile: an id, a name, an address, two coordinate pairs,
 * three flags and a waypoint list, all reached through plain accessors. toString picks a display
 * label from name, address or a fixed fallback. equals decides identity by a case-insensitive id
 * match, or else by a case-insensitive address match when the other object has no name.
 */
package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class DestinationProfile extends Profile{	
	private String destination_id;
	private String name;
	private String address;
	/**
	 * lat with log and actual_lat with actual_log are two separate coordinate pairs; each defaults
	 * to 0.0 and is set only through its own setter or by matching keys.
	 */
	private double lat;
	private double log;
	private double actual_lat;
	private double actual_log;
	/**
	 * isCAAStore starts false; the other two flags also read false when never set.
	 */
	private boolean isCAAStore = false;
	private boolean isTransitHub;
	private boolean isCarPool;

	public boolean isTransitHub() {
		return isTransitHub;
	}

	public void setIsTransitHub(boolean isTransitHub) {
		this.isTransitHub = isTransitHub;
	}

	public boolean isCarPool() {
		return isCarPool;
	}

	public void setIsCarPool(boolean isCarPool) {
		this.isCarPool = isCarPool;
	}

	public boolean isCAAStore() {
		return isCAAStore;
	}

	public void setCAAStore(boolean CAAStore) {
		isCAAStore = CAAStore;
	}

	public String getDestination_id() {
		return destination_id;
	}
	
	public void setDestination_id(String destination_id) {
		this.destination_id = destination_id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public double getLat() {
		return lat;
	}
	
	public void setLat(double lat) {
		this.lat = lat;
	}
	
	public double getLog() {
		return log;
	}
	
	public void setLog(double log) {
		this.log = log;
	}
	/**
	 * Uses name when it is non-null and non-empty, else address under the same test, else "n/a";
	 * for example name "" with address "X" gives "X".
	 */
	@Override
	public String toString(){
		if(name!=null && !name.equalsIgnoreCase("")){
			return this.name;
		}else if(address!=null && !address.equalsIgnoreCase("")){
			return this.address; 
		}else{
			return "n/a";
		}
	}
	/**
	 * o must be a non-null DestinationProfile, or the cast or the dereference throws. If both ids
	 * are non-null and equal ignoring case the result is true; otherwise it is true only when o's
	 * name is null and the two addresses are equal ignoring case.
	 */
	@Override
	public boolean equals(Object o) {
		if(this.getDestination_id()!=null){
			if(((DestinationProfile)o).getDestination_id()!=null && this.getDestination_id().equalsIgnoreCase(((DestinationProfile)o).getDestination_id()))
				return true;
		}
		if(((DestinationProfile)o).getName()==null && this.getAddress()!=null && this.getAddress().equalsIgnoreCase(((DestinationProfile)o).getAddress()))
				return true;
		return false; 
	}

	public double getActual_lat() {
		return actual_lat;
	}

	public void setActual_lat(double actual_lat) {
		this.actual_lat = actual_lat;
	}

	public double getActual_log() {
		return actual_log;
	}

	public void setActual_log(double actual_log) {
		this.actual_log = actual_log;
	}

	/**
	 * Null until setWaypoints is called or a waypoints key is parsed; the getter returns the same
	 * list, not a copy.
	 */
	private ArrayList<WayPoints> waypoints;

	public void setWaypoints(ArrayList<WayPoints> waypoints) {
		this.waypoints = waypoints;
	}

	public ArrayList<WayPoints> getWaypoints() {
		return waypoints;
	}

}
