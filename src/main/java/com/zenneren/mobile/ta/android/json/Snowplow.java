package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class Snowplow {
    private String VehicleID;
    private long LastUpdated;
    private float Bearing;
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    @SerializedName(value = "EncodedPolyline", alternate = "encodedPolyline")
    private String EncodedPolyline;
    @SerializedName(value = "EncodedColor", alternate = "encodedColor")
    private String EncodedColor;
    @SerializedName(value = "EncodedWidth", alternate = "encodedWidth")
    private Integer EncodedWidth;
    private String markerDetailData;
    private boolean isPlayed;
    private long playedTimestamp;
    private boolean isOverLapped;
    private boolean isVisibleByOverLapped;

    public String getVehicleID() {
        return VehicleID;
    }

    public long getLastUpdated() {
        return LastUpdated;
    }

    public float getBearing() {
        return Bearing;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getEncodedPolyline() {
        return EncodedPolyline;
    }

    public String getEncodedColor() {
        return EncodedColor;
    }

    public Integer getEncodedWidth() {
        return EncodedWidth;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    public long getPlayedTimestamp() {
        return playedTimestamp;
    }

    public void setPlayedTimestamp(long playedTimestamp) {
        this.playedTimestamp = playedTimestamp;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }
}
