/*
 * Holds the state of one route in a single shared object: getInstance creates it on the first call
 * and returns that same object afterwards, so every caller reads and writes the same fields. The
 * class only stores values, and no method computes, checks or links them, so setting the start
 * point changes no address and activating a route sets no timestamp. Lists are kept and returned
 * by reference, so changes made through a returned list show up in the cached route.
 */
package com.zenneren.mobile.ta.android.cache;

import com.google.android.gms.maps.model.LatLng;
import com.zenneren.mobile.ta.android.json.Polylines;

import java.util.ArrayList;

public class CurrentRoute {

	/**
	 * Values meant for routeType. setRouteType accepts any int without checking it against these,
	 * and an unset routeType reads as 0, the same as TYPE_DRIVE.
	 */
	public static final int TYPE_DRIVE = 0;
	public static final int TYPE_TRANSIT = 1;
	public static final int TYPE_DRIVE_TRANSIT = 3;
	
	/**
	 * The single shared instance, which stays null until the first getInstance call.
	 */
	private static CurrentRoute instance;
	/**
	 * Starts as an empty string, unlike originalAddress and destinationAddress, which start as
	 * null, so code that reads either pair before any set sees different defaults.
	 */
	private String activeRouteStartAddress = "";
	private String activeRouteDestAddress = "";
	private boolean isRouteActive;
	private boolean isMy511RouteActive;
	private String activeRouteID = "";
	private String activeRouteName = "";
	private LatLng startPoint;
	private LatLng destinationPoint;
	/**
	 * The only list the constructor creates. directions and distances stay null until their
	 * setters run.
	 */
	private ArrayList<Polylines> polylines;
	private int routeType;
	private ArrayList<String> directions;
	private ArrayList<Double> distances;
	/**
	 * Stored exactly as given. The class does not fill it in when isRouteActive changes.
	 */
	private long timeActivated;
	private boolean isRouteHintDisplayed;
	private String totalDistance = null;
	private String overviewPolyline;
	private String originalAddress;
	private String destinationAddress;
	/**
	 * Separate from the value in CurrentTravelTimeMins, so setting one does not update the other.
	 */
	private int travelTimeMins;
	private double totalLength;
	/**
	 * The numeric totals default to 0, while totalDistance, a String, defaults to null.
	 */
	private double totalDirectDistance = 0.0d;
	
	/**
	 * Private, so getInstance is the only way to get an object. It repeats the empty-string and
	 * false defaults that the fields already have.
	 */
	private CurrentRoute() {
		startPoint = null;
		destinationPoint = null;
		polylines = new ArrayList<Polylines>();
		isRouteActive = false;
		isMy511RouteActive = false;
		activeRouteID = "";
		activeRouteName = "";
	}
	
	public static CurrentRoute getInstance() {
		// Lazy creation: the first call builds the object and every later call returns it.
		if (instance == null) {
			instance = new CurrentRoute();
		}
		return instance;
	}
	
	public void setRouteActive(boolean isRouteActive) {
		this.isRouteActive = isRouteActive;
	}
	
	public boolean isRouteActive() {
		return isRouteActive;
	}
	
	public boolean isMy511RouteActive() {
		return isMy511RouteActive;
	}

	public void setMy511RouteActive(boolean isMy511RouteActive) {
		this.isMy511RouteActive = isMy511RouteActive;
	}

	public void setActiveRouteID(String activeRouteID) {
		this.activeRouteID = activeRouteID;
	}
	
	public String getActiveRouteID() {
		return this.activeRouteID;
	}
	
	public void setActiveRouteName(String activeRouteName) {
		this.activeRouteName = activeRouteName;
	}
	
	public String getActiveRouteName() {
		return this.activeRouteName;
	}

	/**
	 * @return the startPoint
	 */
	public LatLng getStartPoint() {
		return startPoint;
	}

	/**
	 * @param startPoint the startPoint to set
	 */
	public void setStartPoint(LatLng startPoint) {
		this.startPoint = startPoint;
	}

	/**
	 * @return the destinationPoint
	 */
	public LatLng getDestinationPoint() {
		return destinationPoint;
	}

	/**
	 * @param destinationPoint the destinationPoint to set
	 */
	public void setDestinationPoint(LatLng destinationPoint) {
		this.destinationPoint = destinationPoint;
	}

	/**
	 * @return the polylines
	 */
	public ArrayList<Polylines> getPolylines() {
		// Returns the stored list itself, so adding to it or removing from it changes the cached
		// route.
		return polylines;
	}

	/**
	 * @param polylines the polylines to set
	 */
	public void setPolylines(ArrayList<Polylines> polylines) {
		// Keeps the caller's list reference. Passing null replaces the empty list the constructor
		// made, and getPolylines then returns null.
		this.polylines = polylines;
	}

	/**
	 * @return the routeType
	 */
	public int getRouteType() {
		return routeType;
	}

	/**
	 * @param routeType the routeType to set
	 */
	public void setRouteType(int routeType) {
		this.routeType = routeType;
	}

	/**
	 * @return the directions
	 */
	public ArrayList<String> getDirections() {
		return directions;
	}

	/**
	 * @param directions the directions to set
	 */
	public void setDirections(ArrayList<String> directions) {
		this.directions = directions;
	}

	/**
	 * @return the distances
	 */
	public ArrayList<Double> getDistances() {
		return distances;
	}

	/**
	 * @param distances the distances to set
	 */
	public void setDistances(ArrayList<Double> distances) {
		this.distances = distances;
	}

	/**
	 * @return the timeActivated
	 */
	public long getTimeActivated() {
		return timeActivated;
	}

	/**
	 * @param timeActivated the timeActivated to set
	 */
	public void setTimeActivated(long timeActivated) {
		this.timeActivated = timeActivated;
	}

	/**
	 * @return the isRouteHintDisplayed
	 */
	public boolean isRouteHintDisplayed() {
		return isRouteHintDisplayed;
	}

	/**
	 * @param isRouteHintDisplayed the isRouteHintDisplayed to set
	 */
	public void setRouteHintDisplayed(boolean isRouteHintDisplayed) {
		this.isRouteHintDisplayed = isRouteHintDisplayed;
	}

	public String getActiveRouteStartAddress() {
		return activeRouteStartAddress;
	}

	public void setActiveRouteStartAddress(String activeRouteStartAddress) {
		this.activeRouteStartAddress = activeRouteStartAddress;
	}

	public String getActiveRouteDestAddress() {
		return activeRouteDestAddress;
	}

	public void setActiveRouteDestAddress(String activeRouteDestAddress) {
		this.activeRouteDestAddress = activeRouteDestAddress;
	}

	public String getOverviewPolyline() {
		return overviewPolyline;
	}

	public void setOverviewPolyline(String overviewPolyline) {
		this.overviewPolyline = overviewPolyline;
	}

	public String getTotalDistance() {
		return totalDistance;
	}

	public void setTotalDistance(String totalDistance) {
		this.totalDistance = totalDistance;
	}

	public String getOriginalAddress() {
		return originalAddress;
	}

	public void setOriginalAddress(String originalAddress) {
		this.originalAddress = originalAddress;
	}

	public String getDestinationAddress() {
		return destinationAddress;
	}

	public void setDestinationAddress(String destinationAddress) {
		this.destinationAddress = destinationAddress;
	}

	public int getTravelTimeMins() {
		return travelTimeMins;
	}

	public void setTravelTimeMins(int travelTimeMins) {
		this.travelTimeMins = travelTimeMins;
	}
	
	public double getTotalLength() {
		return this.totalLength;
	}
	
	public void setTotalLength(double totalLength) {
		this.totalLength = totalLength;
	}
	
	public double getTotalDirectDistance() {
		return this.totalDirectDistance;
	}
	
	public void setTotalDirectDistance(double totalDirectDistance) {
		this.totalDirectDistance = totalDirectDistance;
	}
	
}
