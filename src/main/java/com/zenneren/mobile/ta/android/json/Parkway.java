package com.zenneren.mobile.ta.android.json;

public class Parkway {
    private String Polyline;
    private String Color;
    private int Width;
    private String markerDetailData;

    public String getPolyline() {
        return Polyline;
    }

    public String getColor() {
        return Color;
    }

    public int getWidth() {
        return Width;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
