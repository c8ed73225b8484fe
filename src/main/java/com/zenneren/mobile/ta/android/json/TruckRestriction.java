/*
 * Holds one truck-restriction or road-event record that Gson fills from JSON, exposed through
 * getters and setters that only read and assign. Location text and the width, height, weight and
 * speed limits are kept as strings. Flags and times use nullable wrapper types, so absent keys
 * stay null. Polyline, colour and width values come in two parallel groups, one plain and one for
 * a detour. Only the coordinates accept lower-case keys, and map-overlap flags plus a detail
 * string sit beside the feed data.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class TruckRestriction {

    /**
     * Without annotations, these keys must match the capitalised Java names exactly, including
     * "ID" in capitals and "IsFullClosure" with its prefix. A key in any other case leaves the
     * field null.
     */
    private String County;
    private String Location;
    private String ID;
    private String Organization;
    private String RoadwayName;
    private String DirectionOfTravel;
    private String Description;
    /**
     * Either key casing is accepted on input, the capitalised one is written on output, and a
     * missing coordinate stays 0.0.
     */
    @SerializedName(value = "Latitude", alternate = {"latitude"})
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = {"longitude"})
    private double Longitude;
    /**
     * Limits are strings kept verbatim in whatever format they arrive, so callers must parse them
     * before comparing against vehicle dimensions.
     */
    private String RestrictionsWidth;
    private String RestrictionsHeight;
    private String RestrictionsWeight;
    private String RestrictionsSpeed;
    private String EventType;
    private String Event511Type;
    private String LanesAffected;
    private String Comment;
    /**
     * AutoTTSPlay and IsFullClosure are Boolean, not boolean, so an absent key leaves null rather
     * than false. Unboxing either one in a condition throws NullPointerException when it is null.
     */
    private Boolean AutoTTSPlay;
    private Boolean IsFullClosure;
    /**
     * Reported, LastUpdated, StartDate and PlannedEndDate are Long wrappers and stay null when
     * absent. This class does not fix their unit or epoch.
     */
    private Long Reported;
    private Long LastUpdated;
    private Long StartDate;
    private String ClosureType;
    /**
     * Detour instructions, polyline, colour and width form one group. The polyline and colour are
     * opaque strings that nothing here decodes or validates.
     */
    private String DetourInstructions;
    private String DetourPolyline;
    private String DetourColor;
    /**
     * DetourWidth and EncodedWidth are primitive ints, so a missing width reads as 0 rather than
     * null, unlike the Long and Boolean fields.
     */
    private int DetourWidth;
    private String Recurrence;
    /**
     * EncodedPolyline, EncodedColor and EncodedWidth form a second group parallel to the detour
     * one, stored independently of it.
     */
    private String EncodedPolyline;
    private String EncodedColor;
    /**
     * Roadway and RoadwayName are distinct keys with separate accessors, and this class never
     * falls back from one to the other.
     */
    private String Roadway;
    private int EncodedWidth;
    private Long PlannedEndDate;
    /**
     * These flags start false and, since they are not transient, are also read from and written to
     * JSON under their Java names.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    private String markerDetailData;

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

    public String getRoadway() {
        return Roadway;
    }

    public void setRoadway(String roadway) {
        Roadway = roadway;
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

    public String getRestrictionsWidth() {
        return RestrictionsWidth;
    }

    public void setRestrictionsWidth(String restrictionsWidth) {
        RestrictionsWidth = restrictionsWidth;
    }

    public String getRestrictionsHeight() {
        return RestrictionsHeight;
    }

    public void setRestrictionsHeight(String restrictionsHeight) {
        RestrictionsHeight = restrictionsHeight;
    }

    public String getRestrictionsWeight() {
        return RestrictionsWeight;
    }

    public void setRestrictionsWeight(String restrictionsWeight) {
        RestrictionsWeight = restrictionsWeight;
    }

    public String getRestrictionsSpeed() {
        return RestrictionsSpeed;
    }

    public void setRestrictionsSpeed(String restrictionsSpeed) {
        RestrictionsSpeed = restrictionsSpeed;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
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

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public String getEvent511Type() {
        return Event511Type;
    }

    public void setEvent511Type(String event511Type) {
        Event511Type = event511Type;
    }

    public String getLanesAffected() {
        return LanesAffected;
    }

    public void setLanesAffected(String lanesAffected) {
        LanesAffected = lanesAffected;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public Boolean getAutoTTSPlay() {
        return AutoTTSPlay;
    }

    public void setAutoTTSPlay(Boolean autoTTSPlay) {
        AutoTTSPlay = autoTTSPlay;
    }

    /**
     * The getter and setter drop the Is prefix, but Gson maps by field name rather than by
     * accessor, so JSON must still use "IsFullClosure". The returned value may be null.
     */
    public Boolean getFullClosure() {
        return IsFullClosure;
    }

    public void setFullClosure(Boolean fullClosure) {
        IsFullClosure = fullClosure;
    }

    public Long getReported() {
        return Reported;
    }

    public void setReported(Long reported) {
        Reported = reported;
    }

    public Long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
        LastUpdated = lastUpdated;
    }

    public Long getStartDate() {
        return StartDate;
    }

    public void setStartDate(Long startDate) {
        StartDate = startDate;
    }

    public String getClosureType() {
        return ClosureType;
    }

    public void setClosureType(String closureType) {
        ClosureType = closureType;
    }

    public String getDetourInstructions() {
        return DetourInstructions;
    }

    public void setDetourInstructions(String detourInstructions) {
        DetourInstructions = detourInstructions;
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

    public Long getPlannedEndDate() {
        return PlannedEndDate;
    }

    public void setPlannedEndDate(Long plannedEndDate) {
        PlannedEndDate = plannedEndDate;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
