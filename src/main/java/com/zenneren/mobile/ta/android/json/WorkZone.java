/*
 * Holds one work-zone event that Gson builds from JSON: descriptive text, timestamps, primary and
 * secondary coordinates, a list of views, and polyline, color and width groups. The app also keeps
 * its own state on the object in the played and overlap flags and in markerDetailData. A field
 * without @SerializedName binds only to a key spelled exactly like the field. An annotated field
 * also accepts a second key on input and writes its main key on output. Unlike WinterRoad, the
 * getters for the boxed date fields return Long, so null reaches the caller instead of failing
 * inside the getter.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorkZone {
    private String LinkId;
    private String Location;
    private String Organization;
    private String RoadwayName;
    private String DirectionOfTravel;
    private String Description;
    /**
     * Reported and StartDate are primitive, so a missing key reads as 0. PlannedEndDate, EndDate
     * and LastUpdated are boxed and stay null when absent.
     */
    private long Reported;
    private long StartDate;
    private Long PlannedEndDate;
    private Long EndDate;
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    /**
     * No annotation, so only the exact keys "LatitudeSecondary" and "LongitudeSecondary" bind.
     * When absent they read as 0.0, which cannot be told apart from a real zero.
     */
    private double LatitudeSecondary;
    private double LongitudeSecondary;
    private String EventType;
    private Long LastUpdated;
    private String Region;
    private String Severity;
    private String Comment;
    private String Member;
    /**
     * Stays null when the key is absent. getViews returns this same list, so changes made through
     * it show in this object.
     */
    private ArrayList<CameraOnEventView> Views;
    @SerializedName(value = "DetourPolyline", alternate = "detourPolyline")
    private String DetourPolyline;
    @SerializedName(value = "DetourColor", alternate = "detourColor")
    private String DetourColor;
    @SerializedName(value = "DetourWidth", alternate = "detourWidth")
    private int DetourWidth;
    @SerializedName(value = "EncodedPolyline", alternate = "encodedPolyline")
    private String EncodedPolyline;
    @SerializedName(value = "EncodedColor", alternate = "encodedColor")
    private String EncodedColor;
    @SerializedName(value = "EncodedWidth", alternate = "encodedWidth")
    private int EncodedWidth;
    private String Recurrence;
    /**
     * MPStart and MPEnd are kept as strings, so no numeric parsing or range check happens here.
     */
    private String MPStart;
    private String MPEnd;
    private String County;
    /**
     * Input binds either "ID" or "Id" to this field. If a payload carries both, Gson keeps the one
     * it reads later. Output uses "ID".
     */
    @SerializedName(value = "ID" , alternate = "Id")
    private String ID;

    /**
     * isPlayed and playedTimestamp start at false and 0 and change only through their setters.
     * Nothing here ties them together, so code that sets one has to set the other itself.
     */
    private boolean isPlayed = false;
    private long playedTimestamp = 0;
    /**
     * Like isPlayed, these overlap flags are plain non-transient fields. Gson therefore writes
     * them and reads them back under their field names.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    private String markerDetailData;
    /**
     * No annotation, so it binds only to the exact key "DataSource".
     */
    private String DataSource;

    public String getDataSource() {
        return DataSource;
    }

    public void setDataSource(String dataSource) {
        DataSource = dataSource;
    }

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    public ArrayList<CameraOnEventView> getViews() {
        return Views;
    }

    public void setViews(ArrayList<CameraOnEventView> views) {
        Views = views;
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

    /**
     * Returns the boxed value as is, so null passes through. Assigning the result to a long
     * unboxes it and throws NullPointerException when it is null.
     */
    public Long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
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

    /**
     * Nullable like getLastUpdated. Check for null before unboxing; getEndDate below works the
     * same way.
     */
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

    /**
     * Holds whatever value the caller last set; the value starts at 0 and is not checked against
     * isPlayed.
     */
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
        this.Severity = severity;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        this.Region = region;
    }

    public String getRecurrence() {
        return Recurrence;
    }

    public void setRecurrence(String recurrence) {
        this.Recurrence = recurrence;
    }

    public String getMPStart() {
        return MPStart;
    }

    public void setMPStart(String MPStart) {
        this.MPStart = MPStart;
    }

    public String getMPEnd() {
        return MPEnd;
    }

    public void setMPEnd(String MPEnd) {
        this.MPEnd = MPEnd;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String County) {
        this.County = County;
    }

    public Long getEndDate() {
        return EndDate;
    }

    public void setEndDate(Long endDate) {
        this.EndDate = endDate;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
