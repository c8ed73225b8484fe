package com.zenneren.mobile.ta.android.json;

public class SchoolBus {
    private int Id;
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
