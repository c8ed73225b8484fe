/*
 * Holds one bridge record as Gson maps it from JSON: each field is filled from the key matching
 * its name, or from the names in its SerializedName annotation. Most values are strings stored as
 * received, while Bearing, Latitude and Longitude are doubles. The played and overlap flags, the
 * played timestamp and markerDetailData start at defaults and change through their setters or
 * matching keys.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class Bridge {


	/**
	 * Without an annotation the JSON key must match the field name exactly, here AnnouncementText,
	 * unless the Gson instance sets a naming policy.
	 */
	private String AnnouncementText;

	public String getAnnouncementText() {
		return AnnouncementText;
	}

	public void setAnnouncementText(String announcementText) {
		this.AnnouncementText = announcementText;
	}

	/**
	 * An absent Bearing key leaves 0.0, so a missing value cannot be told apart from a real zero.
	 */
	private double Bearing;

	public double getBearing() {
		return Bearing;
	}

	public void setBearing(double bearing) {
		this.Bearing = bearing;
	}

	/**
	 * Gson builds this object through the implicit no-arg constructor, so this false and the 0
	 * below hold whenever the key is absent.
	 */
	private boolean isPlayed = false;

	public boolean isPlayed() {
		return isPlayed;
	}

	public void setPlayed(boolean played) {
		this.isPlayed = played;
	}

	private long playedTimestamp = 0;

	public long getPlayedTimestamp() {
		return playedTimestamp;
	}

	public void setPlayedTimestamp(long playedTimestamp) {
		this.playedTimestamp = playedTimestamp;
	}

	private boolean isOverLapped = false;

	public boolean isOverLapped() {
		return isOverLapped;
	}

	public void setOverLapped(boolean overLapped) {
		this.isOverLapped = overLapped;
	}
	private boolean isVisibleByOverLapped = false;

	public boolean isVisibleByOverLapped() {
		return isVisibleByOverLapped;
	}

	public void setVisibleByOverLapped(boolean visibleByOverLapped) {
		this.isVisibleByOverLapped = visibleByOverLapped;
	}

	/**
	 * Either ID or Id fills this field on input; Gson writes it back out under ID.
	 */
	@SerializedName(value="ID", alternate = {"Id"})
	private String Id;
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	private String BridgeNumber;

	public String getBridgeNumber() {
		return BridgeNumber;
	}

	public void setBridgeNumber(String bridgeNumber) {
		BridgeNumber = bridgeNumber;
	}

	private String Name;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * Heights stay strings, so any units or text in them are not parsed or compared here.
	 */
	private String OverHeight;

	public String getOverHeight() {
		return OverHeight;
	}

	public String getUnderHeight() {
		return UnderHeight;
	}

	public void setUnderHeight(String underHeight) {
		UnderHeight = underHeight;
	}

	private String UnderHeight;

	public void setOverHeight(String overHeight) {
		OverHeight = overHeight;
	}

	private String Region;

	public String getRegion() {
		return Region;
	}

	public void setRegion(String region) {
		Region = region;
	}

	private String RouteName;

	public String getRouteName() {
		return RouteName;
	}

	public void setRouteName(String routeName) {
		RouteName = routeName;
	}

	private String MilePost;

	public String getMilePost() {
		return MilePost;
	}

	public void setMilePost(String milePost) {
		MilePost = milePost;
	}

	/**
	 * Both Latitude and latitude are read; a record with neither keeps 0.0.
	 */
	@SerializedName(value="Latitude", alternate = {"latitude"})
	private double Latitude;

	public double getLatitude() {
		return Latitude;
	}

	public void setLatitude(double latitude) {
		Latitude = latitude;
	}

	@SerializedName(value="Longitude", alternate = {"longitude"})
	private double Longitude;

	public double getLongitude() {
		return Longitude;
	}

	public void setLongitude(double longitude) {
		Longitude = longitude;
	}

	private String markerDetailData;

	public String getMarkerDetailData() {
		return markerDetailData;
	}

	public void setMarkerDetailData(String markerDetailData) {
		this.markerDetailData = markerDetailData;
	}
}
