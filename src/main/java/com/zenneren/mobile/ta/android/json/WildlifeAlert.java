/*
 * Holds one wildlife alert decoded from JSON by Gson: an int id, a last-reported time, a
 * description, two road names, a group id and a coordinate pair, plus client-side overlap, played
 * and marker-detail state. Gson fills the fields by name and calls the explicit no-arg
 * constructor, so the display defaults apply whenever keys are missing.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class WildlifeAlert {

    /**
     * An int read from the exact key "Id", unlike GroupId, which is text.
     */
    private int Id;
    /**
     * Primitive long, so a missing key reads as 0.
     */
    private long LastReported;
    private String Description;
    private String RoadName;
    private String RoadName2;
    private String GroupId;

    /**
     * Latitude and Longitude accept either capitalization; a missing key leaves 0.0.
     */
    @SerializedName(alternate = "latitude", value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = "longitude", value = "Longitude")
    private double Longitude;

    /**
     * Client state that starts false and zero; playedTimestamp holds whatever value a caller gives
     * setPlayedTimestamp.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    private boolean isPlayed = false;
    private long playedTimestamp = 0;

    /**
     * Null until a caller sets it.
     */
    private String markerDetailData = null;

    public WildlifeAlert() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public long getLastReported() {
        return LastReported;
    }

    public void setLastReported(long lastReported) {
        LastReported = lastReported;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getRoadName() {
        return RoadName;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    public String getRoadName2() {
        return RoadName2;
    }

    public void setRoadName2(String roadName2) {
        RoadName2 = roadName2;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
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

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
