/*
 * Holds one closure record for Gson binding, with getters and setters only. Every feed field is
 * annotated with a capitalized primary key and a camel-case alternate. Input in either spelling
 * fills the same field, while output uses the capitalized key. Dates mix primitive longs, which
 * read 0 when absent, with boxed Longs, which stay null. Two mile-post fields are typed Object, so
 * they take whatever JSON shape arrives. The trailing unannotated fields hold played, overlap and
 * marker-detail state, bound to their Java names.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeatherClosure {

    /**
     * Reads "ID" or "id", and if both are present the one Gson reads last wins. Note the lowercase
     * getter name getId, unlike getID in the alert class.
     */
    @SerializedName(value = "ID", alternate = "id")
    private String id;
    @SerializedName(value = "Organization", alternate = "organization")
    private String organization;
    @SerializedName(value = "RoadwayName", alternate = "roadwayName")
    private String roadwayName;
    @SerializedName(value = "DirectionOfTravel", alternate = "directionOfTravel")
    private String directionOfTravel;
    @SerializedName(value = "Description", alternate = "description")
    private String description;
    /**
     * Primitive, so it reads 0 when absent. lastUpdated below is a boxed Long that stays null
     * instead, so getLastUpdated() must be null-checked before unboxing.
     */
    @SerializedName(value = "Reported", alternate = "reported")
    private long reported;
    @SerializedName(value = "LastUpdated", alternate = "lastUpdated")
    private Long lastUpdated;
    /**
     * startDate is a primitive and defaults to 0, while plannedEndDate below is boxed and defaults
     * to null.
     */
    @SerializedName(value = "StartDate", alternate = "startDate")
    private long startDate;
    @SerializedName(value = "PlannedEndDate", alternate = "plannedEndDate")
    private Long plannedEndDate;
    /**
     * Latitude and longitude fall back to 0.0 when their keys are missing.
     */
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double longitude;
    @SerializedName(value = "EventType", alternate = "eventType")
    private String eventType;
    /**
     * Key "Event511Type" or "event511Type". This is a separate value from eventType and
     * eventSubType, and no link between them is kept here.
     */
    @SerializedName(value = "Event511Type", alternate = "event511Type")
    private String event511Type;
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName(value = "AutoTTSPlay", alternate = "autoTTSPlay")
    private boolean autoTTSPlay;
    /**
     * The annotation, not the field name, decides the key: "IsFullClosure" or "isFullClosure".
     * Access goes through isFullClosure() and setFullClosure().
     */
    @SerializedName(value = "IsFullClosure", alternate = "isFullClosure")
    private boolean isFullClosure;
    /**
     * Kept as text exactly as received. Nothing here splits or counts the lanes.
     */
    @SerializedName(value = "LanesAffected", alternate = "lanesAffected")
    private String lanesAffected;
    @SerializedName(value = "County", alternate = "county")
    private String county;
    @SerializedName(value = "Restrictions", alternate = "restrictions")
    private String restrictions;
    @SerializedName(value = "Comment", alternate = "comment")
    private String comment;
    /**
     * Capitalized unlike its neighbours, but the annotation fixes the JSON key, so the Java casing
     * has no effect on parsing or output.
     */
    @SerializedName(value = "Details", alternate = "details")
    private String Details;
    @SerializedName(value = "EventSubType", alternate = "eventSubType")
    private String eventSubType;
    @SerializedName(value = "Severity", alternate = "severity")
    private String severity;
    @SerializedName(value = "Cause", alternate = "cause")
    private String cause;
    @SerializedName(value = "Region", alternate = "region")
    private String region;
    @SerializedName(value = "ClosureType", alternate = "closureType")
    private String closureType;
    @SerializedName(value = "EventCategory", alternate = "eventCategory")
    private String eventCategory;
    @SerializedName(value = "Recurrence", alternate = "recurrence")
    private String recurrence;
    @SerializedName(value = "DetourInstructions", alternate = "detourInstructions")
    private String detourInstructions;
    @SerializedName(value = "DetourPolyline", alternate = "detourPolyline")
    private String detourPolyline;
    @SerializedName(value = "DetourColor", alternate = "detourColor")
    private String detourColor;
    /**
     * int that reads 0 when "DetourWidth" is absent. encodedWidth below behaves the same.
     */
    @SerializedName(value = "DetourWidth", alternate = "detourWidth")
    private int detourWidth;

    /**
     * Stored as the raw encoded string. Nothing in this class decodes it into points.
     */
    @SerializedName(value = "EncodedPolyline", alternate = "encodedPolyline")
    private String encodedPolyline;
    @SerializedName(value = "EncodedColor", alternate = "encodedColor")
    private String encodedColor;
    @SerializedName(value = "EncodedWidth", alternate = "encodedWidth")
    private int encodedWidth;
    /**
     * Matches only "EventPolygone" or "eventPolygone" as spelled. Any other spelling of the key
     * leaves this null.
     */
    @SerializedName(value = "EventPolygone", alternate = "eventPolygone")
    private String eventPolygone;
    /**
     * Typed Object, so with default settings Gson picks the runtime type from the JSON. A number
     * arrives as Double, a string as String, an object as a map, an array as a list, and null
     * stays null. Callers must check the type before using it.
     */
    @SerializedName(value = "MPStart", alternate = "mpStart")
    private Object mpStart;
    /**
     * Same handling as mpStart. The two are independent and may hold different runtime types.
     */
    @SerializedName(value = "MPEnd", alternate = "mpEnd")
    private Object mpEnd;
    @SerializedName(value = "Location", alternate = "location")
    private String location;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text rather than test a
     * flag.
     */
    @SerializedName(value = "OnMainRoadNetwork", alternate = "onMainRoadNetwork")
    private String onMainRoadNetwork;
    /**
     * Null, not empty, when neither "Views" nor "views" is present.
     */
    @SerializedName(value = "Views", alternate = "views")
    private ArrayList<CameraOnEventView> views;
    /**
     * Raw text from "DataSource" or "dataSource", with no checks applied.
     */
    @SerializedName(value = "DataSource", alternate = "dataSource")
    private String dataSource;
    /**
     * These state fields have no annotation, so Gson binds them to their own names, such as
     * "isPlayed". They are included when the object is serialized.
     */
    private boolean isPlayed = false;
    /**
     * Starts at 0 until setPlayedTimestamp runs or a "playedTimestamp" key is read.
     */
    private long playedTimestamp = 0;
    private boolean isVisibleByOverLapped = false;
    private boolean isOverLapped = false;
    /**
     * Bound to the key "markerDetailData" like the fields above, with no alternate spelling.
     */
    private String markerDetailData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getRoadwayName() {
        return roadwayName;
    }

    public void setRoadwayName(String roadwayName) {
        this.roadwayName = roadwayName;
    }

    public String getDirectionOfTravel() {
        return directionOfTravel;
    }

    public void setDirectionOfTravel(String directionOfTravel) {
        this.directionOfTravel = directionOfTravel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getReported() {
        return reported;
    }

    public void setReported(long reported) {
        this.reported = reported;
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public Long getPlannedEndDate() {
        return plannedEndDate;
    }

    public void setPlannedEndDate(Long plannedEndDate) {
        this.plannedEndDate = plannedEndDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEvent511Type() {
        return event511Type;
    }

    public void setEvent511Type(String event511Type) {
        this.event511Type = event511Type;
    }

    public boolean isAutoTTSPlay() {
        return autoTTSPlay;
    }

    public void setAutoTTSPlay(boolean autoTTSPlay) {
        this.autoTTSPlay = autoTTSPlay;
    }

    public boolean isFullClosure() {
        return isFullClosure;
    }

    public void setFullClosure(boolean fullClosure) {
        isFullClosure = fullClosure;
    }

    public String getLanesAffected() {
        return lanesAffected;
    }

    public void setLanesAffected(String lanesAffected) {
        this.lanesAffected = lanesAffected;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(String restrictions) {
        this.restrictions = restrictions;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getEventSubType() {
        return eventSubType;
    }

    public void setEventSubType(String eventSubType) {
        this.eventSubType = eventSubType;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getClosureType() {
        return closureType;
    }

    public void setClosureType(String closureType) {
        this.closureType = closureType;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getDetourInstructions() {
        return detourInstructions;
    }

    public void setDetourInstructions(String detourInstructions) {
        this.detourInstructions = detourInstructions;
    }

    public String getDetourPolyline() {
        return detourPolyline;
    }

    public void setDetourPolyline(String detourPolyline) {
        this.detourPolyline = detourPolyline;
    }

    public String getDetourColor() {
        return detourColor;
    }

    public void setDetourColor(String detourColor) {
        this.detourColor = detourColor;
    }

    public int getDetourWidth() {
        return detourWidth;
    }

    public void setDetourWidth(int detourWidth) {
        this.detourWidth = detourWidth;
    }

    public String getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(String recurrence) {
        this.recurrence = recurrence;
    }

    public String getEncodedPolyline() {
        return encodedPolyline;
    }

    public void setEncodedPolyline(String encodedPolyline) {
        this.encodedPolyline = encodedPolyline;
    }

    public String getEncodedColor() {
        return encodedColor;
    }

    public void setEncodedColor(String encodedColor) {
        this.encodedColor = encodedColor;
    }

    public int getEncodedWidth() {
        return encodedWidth;
    }

    public void setEncodedWidth(int encodedWidth) {
        this.encodedWidth = encodedWidth;
    }

    public String getEventPolygone() {
        return eventPolygone;
    }

    public void setEventPolygone(String eventPolygone) {
        this.eventPolygone = eventPolygone;
    }

    /**
     * Returns the raw Object described at mpStart, which may be Double, String, a map, a list or
     * null.
     */
    public Object getMpStart() {
        return mpStart;
    }

    public void setMpStart(Object mpStart) {
        this.mpStart = mpStart;
    }

    public Object getMpEnd() {
        return mpEnd;
    }

    public void setMpEnd(Object mpEnd) {
        this.mpEnd = mpEnd;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOnMainRoadNetwork() {
        return onMainRoadNetwork;
    }

    public void setOnMainRoadNetwork(String onMainRoadNetwork) {
        this.onMainRoadNetwork = onMainRoadNetwork;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Hands out the stored list itself, so changes made through it show up in this closure.
     */
    public ArrayList<CameraOnEventView> getViews() {
        return views;
    }

    public void setViews(ArrayList<CameraOnEventView> views) {
        this.views = views;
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

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
