/*
 * Holds one camera entry as Gson maps it from JSON: identity, location, image and video addresses,
 * description, sensor readings as string maps, and a list of GroupedCameras views. Latitude and
 * Longitude accept either key casing, while Id and the other fields need an exact match.
 * GetCameraById, Authorization and GetSecureTokenUriBySourceId are plain strings stored as
 * received. The overlap flags default to false and change through their setters.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class Cameras {

	private String Member;

	public String getMember() {
		return Member;
	}

	public void setMember(String member) {
		Member = member;
	}

	private String Organization;

	public String getOrganization() {
		return Organization;
	}

	public void setOrganization(String organization) {
		Organization = organization;
	}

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

	/**
	 * No alias here, so only Id fills it; an ID key leaves it null, unlike Bridge, which accepts
	 * both.
	 */
	private String Id;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	private String Name;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	private String RoadwayName;

	public String getRoadwayName() {
		return RoadwayName;
	}

	public void setRoadwayName(String roadwayName) {
		RoadwayName = roadwayName;
	}

	private String Url;

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	private String VideoUrl;

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	private String Description;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * Each map holds one sensor entry's string keys and values; a missing SensorData key leaves
	 * the list null rather than empty, so callers must null-check before iterating.
	 */
	private ArrayList<HashMap<String, String>> SensorData;

	/**
	 * Returns the stored list itself, so changes made through it change this object.
	 */
	public ArrayList<HashMap<String, String>> getSensorData() {
		return SensorData;
	}

	public void setSensorData(ArrayList<HashMap<String, String>> sensorData) {
		SensorData = sensorData;
	}

	/**
	 * Gson uses the declared generic type to build each element as GroupedCameras; a missing key
	 * leaves null.
	 */
	private ArrayList<GroupedCameras> Views;

	public ArrayList<GroupedCameras> getViews() {
		return Views;
	}

	public void setViews(ArrayList<GroupedCameras> views) {
		Views = views;
	}

	/**
	 * Defaults to 0 when absent, so entries lacking SortId compare equal to those whose SortId is
	 * 0 when ordered by it.
	 */
	private int SortId;

	public int getSortId() {
		return SortId;
	}

	public void setSortId(int sortId) {
		SortId = sortId;
	}

	private String GetCameraById;

	public String getGetCameraById() {
		return GetCameraById;
	}

	public void setGetCameraById(String getCameraById) {
		this.GetCameraById = getCameraById;
	}

	/**
	 * Kept as received text and not used by any other member of this class.
	 */
	private String Authorization;

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		this.Authorization = authorization;
	}

	private String GetSecureTokenUriBySourceId;

	public String getGetSecureTokenUriBySourceId() {
		return GetSecureTokenUriBySourceId;
	}

	public void setGetSecureTokenUriBySourceId(String getSecureTokenUriBySourceId) {
		this.GetSecureTokenUriBySourceId = getSecureTokenUriBySourceId;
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
}
