/*
 * Describes one express-lane segment: its id, position, name, status text, description, rotation,
 * shoulder status, begin and end roadway, plus a last-updated time and map overlap flags. It
 * implements Serializable, and every field is a string, a primitive or a boolean. An instance can
 * therefore go through Java object serialization as well as Gson.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpressLanes implements Serializable {
	private String Id;

	/**
	 * Read from "Latitude" or "latitude" and written as "Latitude". Absent keys leave 0.0.
	 */
	@SerializedName(value = "Latitude", alternate = {"latitude"})
	private double Latitude;
	@SerializedName(value = "Longitude", alternate = {"longitude"})
	private double Longitude;
	private String Name;
	private String Status;
	private String Description;
	/**
	 * Rotation arrives as text, not a number, so anything that draws with it has to parse it first
	 * and cope with null or non-numeric values.
	 */
	private String Rotation;
    private String ShoulderStatus;
    private String BeginRoadway;
    private String EndRoadway;
    private String markerDetailData;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public double getLatitude() {
		return Latitude;
	}

	public void setLatitude(double latitude) {
		Latitude = latitude;
	}

	public double getLongitude() {
		return Longitude;
	}

	public void setLongitude(double longitude) {
		Longitude = longitude;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getRotation() {
		return Rotation;
	}

	public void setRotation(String rotation) {
		Rotation = rotation;
	}

	/**
	 * Primitive long, so a missing "LastUpdated" key reads as 0. Ferry's boxed Long, by contrast,
	 * stays null.
	 */
	private long LastUpdated;

	public long getLastUpdated() {
		return LastUpdated;
	}

	public void setLastUpdated(long lastUpdated) {
		LastUpdated = lastUpdated;
	}

    /**
     * The overlap flags start false and change only through their setters.
     */
    private boolean isOverLapped = false;

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    private boolean isVisibleByOverLapped = false;

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    public String getShoulderStatus() {
        return ShoulderStatus;
    }

    public void setShoulderStatus(String shoulderStatus) {
        ShoulderStatus = shoulderStatus;
    }

    public String getBeginRoadway() {
        return BeginRoadway;
    }

    public void setBeginRoadway(String beginRoadway) {
        BeginRoadway = beginRoadway;
    }

    public String getEndRoadway() {
        return EndRoadway;
    }

    public void setEndRoadway(String endRoadway) {
        EndRoadway = endRoadway;
    }

    public String getMarkerDetailData() {
		return markerDetailData;
	}

	public void setMarkerDetailData(String markerDetailData) {
		this.markerDetailData = markerDetailData;
	}
}
