package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class ParkwayAlert {
    @SerializedName(value = "ID", alternate = "Id")
    private String ID;
    private String markerDetailData;
    private boolean isPlayed;
    private long playedTimestamp;

    public String getID() {
        return ID;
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
