package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class PAPlannedRoadWork {
    @SerializedName(value = "ID", alternate = "Id")
    private String ID;
    private String EventType;
    private String Description;
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    private String markerDetailData;
    private boolean isPlayed;
    private long playedTimestamp;
    private boolean isOverLapped;
    private boolean isVisibleByOverLapped;

    public String getID() {
        return ID;
    }

    public String getEventType() {
        return EventType;
    }

    public String getDescription() {
        return Description;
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
