/*
 * Holds a closure event with a smaller set of fields than Closure, built by Gson and marked
 * Serializable so it can also go through Java serialization. Each field has a getter and setter
 * that store and return the value unchanged. Two fields report missing data differently from
 * Closure. Full-closure state is a nullable Boolean, so an absent key gives null. LastUpdated is a
 * primitive long, so an absent key gives 0 instead of null.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written before the change can no
 * longer be read.
 */
public class ClosureOnRoad implements Serializable {
    private String Member;
    private String Organization;
    private String DirectionOfTravel;
    private String EventType;
    /**
     * Unannotated here, so only the exact key "Severity" is read; unlike Closure, the lowercase
     * spelling is skipped.
     */
    private String Severity;
    private String Description;
    private long Reported;
    /**
     * A primitive long, unlike the boxed Long in Closure, so a missing key reads as 0 rather than
     * null.
     */
    private long LastUpdated;
    private long StartDate;
    /**
     * Boxed, so null means no planned end was given.
     */
    private Long PlannedEndDate;
    /**
     * A missing coordinate decodes as 0.0.
     */
    @SerializedName(alternate = {"latitude"}, value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = {"longitude"}, value = "Longitude")
    private double Longitude;
    private String Comment;
    /**
     * A boxed Boolean, so this stays null when the key is absent. That gives three states: true,
     * false and unknown.
     */
    private Boolean IsFullClosure;
    private String DetourPolyline;
    private String DetourColor;
    private int DetourWidth;
    private String Recurrence;
    private String EncodedPolyline;
    private String EncodedColor;
    private int EncodedWidth;
    /**
     * Has no alternate name, so a lowercase "region" key is not read here, although Closure
     * accepts it.
     */
    private String Region;
    /**
     * Accepts "ID" or "Id" on input and writes "ID".
     */
    @SerializedName(alternate = {"Id"}, value = "ID")
    private String ID;
    /**
     * These flags are not transient, so Java serialization carries them along with the feed data.
     * Their initializers apply only on construction.
     */
    private boolean isPlayed = false;
    private long playedTimestamp = 0;
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    private String markerDetailData;

    /**
     * Gson calls this constructor, so the defaults on isPlayed, playedTimestamp and the overlap
     * flags hold when the JSON omits them.
     */
    public ClosureOnRoad() {
    }

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    public String getMember() {
        return Member;
    }

    public void setMember(String member) {
        Member = member;
    }

    public String getOrganization() {
        return Organization;
    }

    public void setOrganization(String organization) {
        Organization = organization;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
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

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDirectionOfTravel() {
        return DirectionOfTravel;
    }

    public void setDirectionOfTravel(String directionOfTravel) {
        DirectionOfTravel = directionOfTravel;
    }

    public long getStartDate() {
        return StartDate;
    }

    public void setStartDate(long startDate) {
        StartDate = startDate;
    }

    /**
     * Returns 0 when the feed had no LastUpdated, because the field is primitive.
     */
    public long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        LastUpdated = lastUpdated;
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

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    /**
     * Returns the boxed value directly. Using it in a boolean condition unboxes it and throws
     * NullPointerException when the key was absent.
     */
    public Boolean getFullClosure() {
        return IsFullClosure;
    }

    public void setFullClosure(Boolean fullClosure) {
        IsFullClosure = fullClosure;
    }

    public String getDetourPolyline() {
        return DetourPolyline;
    }

    public void setDetourPolyline(String detourPolyline) {
        DetourPolyline = detourPolyline;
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


    public long getReported() {
        return Reported;
    }

    public void setReported(long reported) {
        Reported = reported;
    }

    /**
     * May return null when no planned end was given.
     */
    public Long getPlannedEndDate() {
        return PlannedEndDate;
    }

    public void setPlannedEndDate(Long plannedEndDate) {
        PlannedEndDate = plannedEndDate;
    }

    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
