package com.zenneren.mobile.ta.android.json;

public class RegionRadio {
    private int Id;
    // where the region's radio is, as the map screen's open_marker reads a record
    private double Latitude;
    private double Longitude;
    private String markerDetailData;
    private boolean isPlayed;
    private long playedTimestamp;

    public int getId() {
        return Id;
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
}
