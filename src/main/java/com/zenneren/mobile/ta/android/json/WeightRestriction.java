/*
 * Holds one record decoded from JSON by Gson that combines a bridge's carried and crossed roads
 * and its weight and height limits with road-event fields: closure type, lanes, dates, a
 * full-closure flag, primary and secondary coordinates, and encoded detour and route polylines
 * with a color and width for each. Each field name, or its @SerializedName value, is the JSON key
 * Gson reads, so keys must match in case. Gson builds the object through the implicit no-arg
 * constructor, so absent keys leave Java defaults: null strings, 0 for numbers and false for
 * flags. PlannedEndDate alone stays null, because it is a boxed Long.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class WeightRestriction {

    private String Carries;
    private String BridgeId;
    private String Crosses;
    /**
     * A JSON int; a value that is not a whole number, such as text or 12.5, makes Gson fail the
     * whole parse with JsonSyntaxException, whereas the two height fields are strings and take any
     * text.
     */
    private int WeightRestriction;
    private String HeightUnderRestrictions;
    private String HeightRestriction;
    /**
     * No initializer, so it is false until a setter or a matching JSON key changes it;
     * isOverLapped below is set to false explicitly, with the same result.
     */
    private boolean isVisibleByOverLapped;

    public String getCarries() {
        return Carries;
    }

    public void setCarries(String carries) {
        Carries = carries;
    }

    public String getBridgeId() {
        return BridgeId;
    }

    public void setBridgeId(String bridgeId) {
        BridgeId = bridgeId;
    }

    public String getCrosses() {
        return Crosses;
    }

    public void setCrosses(String crosses) {
        Crosses = crosses;
    }

    public int getWeightRestriction() {
        return WeightRestriction;
    }

    public void setWeightRestriction(int weightRestriction) {
        WeightRestriction = weightRestriction;
    }

    public String getHeightUnderRestrictions() {
        return HeightUnderRestrictions;
    }

    public void setHeightUnderRestrictions(String heightUnderRestrictions) {
        HeightUnderRestrictions = heightUnderRestrictions;
    }

    public String getHeightRestriction() {
        return HeightRestriction;
    }

    public void setHeightRestriction(String heightRestriction) {
        HeightRestriction = heightRestriction;
    }

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    /**
     * Declared among the methods; Gson maps by field name, so its place in the class does not
     * matter.
     */
    private String ID;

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

    public String getLanesAffected() {
        return LanesAffected;
    }

    public String getClosureType() {
        return ClosureType;
    }

    public void setClosureType(String closureType) {
        ClosureType = closureType;
    }

    public void setLanesAffected(String lanesAffected) {
        LanesAffected = lanesAffected;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    /**
     * Reported, LastUpdated and StartDate are primitive longs that return 0 when the key is
     * absent.
     */
    public long getReported() {
        return Reported;
    }

    public void setReported(long reported) {
        Reported = reported;
    }

    public long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        LastUpdated = lastUpdated;
    }

    public long getStartDate() {
        return StartDate;
    }

    public void setStartDate(long startDate) {
        StartDate = startDate;
    }

    /**
     * Boxed, so it returns null when the key is absent, and a caller that unboxes it must check
     * for null first.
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

    /**
     * The secondary pair has no alternate names, so only "LatitudeSecondary" and
     * "LongitudeSecondary" match, while the primary pair also accepts lowercase keys.
     */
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

    /**
     * The accessors drop the "Is" prefix, but the JSON key stays "IsFullClosure" because Gson
     * reads the field name.
     */
    public boolean isFullClosure() {
        return IsFullClosure;
    }

    public void setFullClosure(boolean fullClosure) {
        IsFullClosure = fullClosure;
    }

    private String Organization;

    private String RoadwayName;


    private String DirectionOfTravel;

    private String Description;

    private String LanesAffected;

    private boolean isOverLapped = false;

    private String EventType;

    private long Reported;

    private long LastUpdated;

    private long StartDate;
    private String ClosureType;
    private Long PlannedEndDate;

    /**
     * Accepts "Latitude" or "latitude"; an absent key leaves 0.0.
     */
    @SerializedName(alternate = "latitude", value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = "longitude", value = "Longitude")
    private double Longitude;
    private double LatitudeSecondary;
    private double LongitudeSecondary;
    private boolean IsFullClosure;

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    /**
     * The detour and encoded-route fields each pair a polyline string with a color string and an
     * int width; the widths read 0 when absent, and the polylines are stored as received, with
     * nothing here decoding them.
     */
    private String DetourInstructions;
    private String DetourPolyline;
    private String DetourColor;
    private int DetourWidth;
    private String Recurrence;
    private String EncodedPolyline;
    private String EncodedColor;
    private int EncodedWidth;
    private String Comment;
    /**
     * Starts null and changes only through setMarkerDetailData.
     */
    private String markerDetailData = null;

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

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
