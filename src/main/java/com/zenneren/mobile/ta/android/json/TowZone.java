package com.zenneren.mobile.ta.android.json;

public class TowZone {
    private String PolylinePath;
    private String Color;
    private int Width;
    private String markerDetailData;

    public String getPolylinePath() {
        return PolylinePath;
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
