/*
 * Models one roadway event as Gson maps it: its source, roadway and direction, timing numbers,
 * event type, severity, region and recurrence, two encoded polylines each with its own color and
 * width, detour text, and a list of camera views. A played flag with its timestamp, the overlap
 * flags and a marker detail string sit beside these. Each method returns or stores a field as is,
 * with no checks or conversions.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SpecialEvent {
    /**
     * Gson writes the key ID and also accepts Id when reading; value and alternate are listed in
     * the reverse order from the other classes, but the effect is the same.
     */
    @SerializedName(alternate = "Id", value = "ID")
    private String ID;
    private String Organization;
    private String RoadwayName;
    private String DirectionOfTravel;
    private String Description;
    private long LastUpdated;
    /**
     * Primitive, so a missing Reported or StartDate key reads as 0.
     */
    private long Reported;
    private long StartDate;
    /**
     * Boxed, unlike StartDate, so it can be null for an event with no planned end; unboxing the
     * getter's result into a long throws NullPointerException in that case.
     */
    private Long PlannedEndDate;
    @SerializedName(alternate = "latitude", value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = "longitude", value = "Longitude")
    private double Longitude;
    /**
     * No alternate key is given, so only the exact field name fills these under Gson's default
     * naming; otherwise they stay 0.0.
     */
    private double LatitudeSecondary;
    private double LongitudeSecondary;
    private String EventType;
    private String Comment;
    private String Member;
    /**
     * The detour shape and the encoded shape each carry their own color and width; both lowercase
     * and capitalized keys are accepted on read.
     */
    @SerializedName(alternate = "detourPolyline", value = "DetourPolyline")
    private String DetourPolyline;
    @SerializedName(alternate = "detourColor", value = "DetourColor")
    private String DetourColor;
    @SerializedName(alternate = "detourWidth", value = "DetourWidth")
    private int DetourWidth;
    @SerializedName(alternate = "encodedPolyline", value = "EncodedPolyline")
    private String EncodedPolyline;
    @SerializedName(alternate = "encodedColor", value = "EncodedColor")
    private String EncodedColor;
    @SerializedName(alternate = "encodedWidth", value = "EncodedWidth")
    private int EncodedWidth;
    private String Severity;
    private String Region;
    private String Recurrence;
    private String DetourInstructions;
    private String LinkId;
    /**
     * Holds CameraOnEventView entries; it is null, not empty, when the JSON lacks Views.
     */
    private ArrayList<CameraOnEventView> Views;
    /**
     * isPlayed and playedTimestamp start as false and 0 and change only through their own setters;
     * setting one leaves the other as it was.
     */
    private boolean isPlayed = false;
    private long playedTimestamp = 0;
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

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

    public String getID() {
        return ID;
    }

    /**
     * Uses this. because the parameter has the same name as the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrganization() {
        return Organization;
    }

    public void setOrganization(String organization) {
        Organization = organization;
    }

    public String getRoadwayName() {
        return RoadwayName;
    }

    public void setRoadwayName(String roadwayName) {
        RoadwayName = roadwayName;
    }

    public String getDirectionOfTravel() {
        return DirectionOfTravel;
    }

    public void setDirectionOfTravel(String directionOfTravel) {
        DirectionOfTravel = directionOfTravel;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        LastUpdated = lastUpdated;
    }

    public long getReported() {
        return Reported;
    }

    public void setReported(long reported) {
        Reported = reported;
    }

    public long getStartDate() {
        return StartDate;
    }

    public void setStartDate(long startDate) {
        StartDate = startDate;
    }

    public Long getPlannedEndDate() {
        return PlannedEndDate;
    }

    public void setPlannedEndDate(Long plannedEndDate) {
        PlannedEndDate = plannedEndDate;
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

    public double getLatitudeSecondary() {
        return LatitudeSecondary;
    }

    public void setLatitudeSecondary(double latitudeSecondary) {
        LatitudeSecondary = latitudeSecondary;
    }

    public double getLongitudeSecondary() {
        return LongitudeSecondary;
    }

    public void setLongitudeSecondary(double longitudeSecondary) {
        LongitudeSecondary = longitudeSecondary;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public String getLinkId() {
        return LinkId;
    }

    public void setLinkId(String linkId) {
        LinkId = linkId;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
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

    public String getRecurrence() {
        return Recurrence;
    }

    public void setRecurrence(String recurrence) {
        Recurrence = recurrence;
    }

    public String getDetourInstructions() {
        return DetourInstructions;
    }

    public void setDetourInstructions(String detourInstructions) {
        DetourInstructions = detourInstructions;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this event.
     */
    public ArrayList<CameraOnEventView> getViews() {
        return Views;
    }

    public void setViews(ArrayList<CameraOnEventView> views) {
        Views = views;
    }

    private String markerDetailData;

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
