package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class Roundabout {
    private String Name;
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    private String markerDetailData;
    private boolean isOverLapped;
    private boolean isVisibleByOverLapped;

    public String getName() {
        return Name;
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

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }
}
