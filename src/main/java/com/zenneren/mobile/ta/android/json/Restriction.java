/*
 * Holds one road restriction event that Gson fills from JSON and that can pass through Java
 * serialization. The feed fields cover the id, organization, roadway, text, timestamps, position,
 * event type and subtype, closure, lanes, recurrence, a detour and an encoded line. There are also
 * client-side fields for overlap, a played flag with its timestamp, and marker detail data, which
 * keep their defaults until a setter runs. Only ID, Latitude and Longitude accept alternate key
 * spellings; every other field is matched by its exact field name.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Restriction implements Serializable {

    /**
     * Written as ID and read from either ID or Id, and kept as a String, unlike the int Id in
     * RestArea.
     */
    @SerializedName(alternate = {"Id"}, value = "ID")
    private String ID;

    /**
     * Starts false, and is set only through setOverLapped or by a JSON key of this exact name.
     */
    private boolean isOverLapped = false;

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    private boolean isVisibleByOverLapped = false;

    public String getOrganization() {
        return Organization;
    }

    public void setOrganization(String organization) {
        Organization = organization;
    }

    private String Organization;

    public String getRoadwayName() {
        return RoadwayName;
    }

    public void setRoadwayName(String roadwayName) {
        RoadwayName = roadwayName;
    }

    private String RoadwayName;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    private String Description;

    /**
     * Returns a boxed Long that is null when the JSON lacks Reported, so assigning it to a
     * primitive long throws NullPointerException; LastUpdated and StartDate behave the same way.
     */
    public Long getReported() {
        return Reported;
    }

    public void setReported(Long reported) {
        Reported = reported;
    }

    private Long Reported;

    public Long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
        LastUpdated = lastUpdated;
    }

    private Long LastUpdated;

    public Long getStartDate() {
        return StartDate;
    }

    public void setStartDate(Long startDate) {
        StartDate = startDate;
    }

    private Long StartDate;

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

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    /**
     * Gson reads fields, not getters, so the JSON key is IsFullClosure despite this method's name,
     * and the boxed Boolean can be true, false, or null when the key is absent.
     */
    public Boolean getFullClosure() {
        return IsFullClosure;
    }

    public void setFullClosure(Boolean fullClosure) {
        IsFullClosure = fullClosure;
    }

    public String getEventSubType() {
        return EventSubType;
    }

    public void setEventSubType(String eventSubType) {
        EventSubType = eventSubType;
    }

    public String getLaneStatus() {
        return LaneStatus;
    }

    public void setLaneStatus(String laneStatus) {
        LaneStatus = laneStatus;
    }

    public String getDetourColor() {
        return DetourColor;
    }

    public void setDetourColor(String detourColor) {
        DetourColor = detourColor;
    }

    public int getDetourWidth() {
        return DetourWidth;
    }

    public void setDetourWidth(int detourWidth) {
        DetourWidth = detourWidth;
    }

    public String getRecurrence() {
        return Recurrence;
    }

    public void setRecurrence(String recurrence) {
        Recurrence = recurrence;
    }

    public String getEncodedPolyline() {
        return EncodedPolyline;
    }

    public void setEncodedPolyline(String encodedPolyline) {
        EncodedPolyline = encodedPolyline;
    }

    public String getEncodedColor() {
        return EncodedColor;
    }

    public void setEncodedColor(String encodedColor) {
        EncodedColor = encodedColor;
    }

    public int getEncodedWidth() {
        return EncodedWidth;
    }

    public void setEncodedWidth(int encodedWidth) {
        EncodedWidth = encodedWidth;
    }

    /**
     * Accepts Latitude or latitude on read, and is 0.0 when both are missing.
     */
    @SerializedName(alternate = {"latitude"}, value = "Latitude")
    private double Latitude;

    @SerializedName(alternate = {"longitude"}, value = "Longitude")
    private double Longitude;

    private String EventType;
    private Boolean IsFullClosure;
    private String EventSubType;
    private String LaneStatus;

    /**
     * Unannotated here, unlike in RestArea, so only the exact keys DetourColor, DetourWidth,
     * EncodedPolyline, EncodedColor and EncodedWidth match; lower-case variants are ignored.
     */
    private String DetourColor;

    private int DetourWidth;

    private String Recurrence;

    private String EncodedPolyline;

    private String EncodedColor;

    private int EncodedWidth;
    /**
     * The played flag and its timestamp start at false and 0 and change only through their
     * setters; a timestamp of 0 therefore means it was never set.
     */
    private boolean isPlayed = false;
    private long playedTimestamp = 0;
    private String markerDetailData;


    public String getRestrictionTier() {
        return RestrictionTier;
    }

    public void setRestrictionTier(String restrictionTier) {
        RestrictionTier = restrictionTier;
    }

    /**
     * Unannotated, so it is filled only by the exact key RestrictionTier; otherwise it stays null.
     */
    private String RestrictionTier;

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

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
