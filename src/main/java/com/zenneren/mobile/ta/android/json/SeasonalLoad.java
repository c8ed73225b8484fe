package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class SeasonalLoad {
    private String SegmentName;
    private String Polyline;
    private String Color;
    private int Width;
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    private String markerDetailData;
    private boolean isOverLapped;
    private boolean isVisibleByOverLapped;

    public String getSegmentName() {
        return SegmentName;
    }

    public String getPolyline() {
        return Polyline;
    }

    public String getColor() {
        return Color;
    }

    public int getWidth() {
        return Width;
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
