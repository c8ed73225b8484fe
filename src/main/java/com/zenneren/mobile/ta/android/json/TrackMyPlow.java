package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class TrackMyPlow {
    private String VehicleID;
    private long LastUpdated;
    private Integer Bearing;
    private String Direction;
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    private String markerDetailData;
    private boolean isOverLapped;
    private boolean isVisibleByOverLapped;

    public String getVehicleID() {
        return VehicleID;
    }

    public long getLastUpdated() {
        return LastUpdated;
    }

    public Integer getBearing() {
        return Bearing;
    }

    public String getDirection() {
        return Direction;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }
}
