/*
 * Holds one bridge alert as Gson reads it from JSON, with coordinates, bearing, bridge name,
 * crossing, height and announcement text, plus played state and marker detail text that the
 * setters update. The ID, Latitude and Longitude fields accept two spellings of their key, and
 * every other field must match its name exactly.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class BridgeAlert {
    private double Bearing;

    public double getBearing() {
        return Bearing;
    }

    public void setBearing(double bearing) {
        Bearing = bearing;
    }

    /**
     * Read and written through getBridgeName and setBridgeName further down; the JSON key is
     * BridgeName.
     */
    private String BridgeName;

    private String Crosses;

    public String getCrosses() {
        return Crosses;
    }

    public void setCrosses(String crosses) {
        Crosses = crosses;
    }

    private String Height;

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    /**
     * Either ID or Id fills this on input, unlike the ID field of BridgeRestriction, which has no
     * alias.
     */
    @SerializedName(value="ID", alternate = {"Id"})
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBridgeName() {
        return BridgeName;
    }

    public void setBridgeName(String bridgeName) {
        BridgeName = bridgeName;
    }

    private String AnnouncementText;

    public String getAnnouncementText() {
        return AnnouncementText;
    }

    public void setAnnouncementText(String announcementText) {
        AnnouncementText = announcementText;
    }

    @SerializedName(value="Latitude", alternate = {"latitude"})
    private double Latitude;

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    @SerializedName(value="Longitude", alternate = {"longitude"})
    private double Longitude;

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    private boolean isPlayed = false;

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        this.isPlayed = played;
    }

    /**
     * Stays 0 when the key is absent and no setter has run.
     */
    private long playedTimestamp = 0;

    public long getPlayedTimestamp() {
        return playedTimestamp;
    }

    public void setPlayedTimestamp(long playedTimestamp) {
        this.playedTimestamp = playedTimestamp;
    }

    private String markerDetailData;

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
