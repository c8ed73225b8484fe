/*
 * Holds one report record bound by Gson from JSON, together with a group of app-side fields set
 * after parsing. Every field read from the payload carries @SerializedName with a capitalized
 * primary key and a lower-camel-case alternate. This lets the class accept payloads in either
 * casing, while serialization always writes the capitalized form. The getters and setters only
 * read and write fields without validation, so defaults come from Java field types: null for
 * objects and boxed Long, 0 for numbers, false for booleans. Nothing links related fields, such as
 * the detour or encoded groups, so callers keep them consistent.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeatherReport {
    /**
     * For each annotated field, value names the key written on output and also accepted on input;
     * alternate is accepted only on input. If a payload holds both spellings, Gson keeps the later
     * one. For example, {"id":"a","ID":"b"} yields id "b".
     */
    @SerializedName(alternate = "id", value = "ID")
    private String id;
    @SerializedName(alternate = "organization", value = "Organization")
    private String organization;
    /**
     * Boxed Long: null when the key is absent or null, so check before unboxing. plannedEndDate is
     * boxed the same way.
     */
    @SerializedName(alternate = "lastUpdated", value = "LastUpdated")
    private Long lastUpdated;
    /**
     * Primitive long: when the key is missing or JSON null, Gson does not assign the field, so
     * reported (and startDate) stays 0.
     */
    @SerializedName(alternate = "reported", value = "Reported")
    private long reported;
    @SerializedName(alternate = "roadwayName", value = "RoadwayName")
    private String roadwayName;
    @SerializedName(alternate = "startDate", value = "StartDate")
    private long startDate;
    @SerializedName(alternate = "plannedEndDate", value = "PlannedEndDate")
    private Long plannedEndDate;
    /**
     * A missing Latitude or Longitude leaves 0.0, which is indistinguishable from a real value at
     * that coordinate.
     */
    @SerializedName(alternate = "latitude", value = "Latitude")
    private double latitude;
    @SerializedName(alternate = "longitude", value = "Longitude")
    private double longitude;
    @SerializedName(alternate = "description", value = "Description")
    private String description;
    @SerializedName(alternate = "directionOfTravel", value = "DirectionOfTravel")
    private String directionOfTravel;
    @SerializedName(alternate = "eventType", value = "EventType")
    private String eventType;
    @SerializedName(alternate = "event511Type", value = "Event511Type")
    private String event511Type;
    /**
     * An absent AutoTTSPlay reads as false, the same as an explicit false.
     */
    @SerializedName(alternate = "autoTTSPlay", value = "AutoTTSPlay")
    private boolean autoTTSPlay;
    /**
     * Keys "IsFullClosure" or "isFullClosure"; an absent key reads as false. Gson binds fields,
     * not accessors, so the getter isFullClosure() and setter setFullClosure do not affect the
     * JSON key.
     */
    @SerializedName(alternate = "isFullClosure", value = "IsFullClosure")
    private boolean isFullClosure;
    /**
     * Declared as String, so a JSON number here is read as its text; for example, 2 becomes "2".
     */
    @SerializedName(alternate = "lanesAffected", value = "LanesAffected")
    private String lanesAffected;
    @SerializedName(alternate = "county", value = "County")
    private String county;
    @SerializedName(alternate = "restrictions", value = "Restrictions")
    private String restrictions;
    @SerializedName(alternate = "comment", value = "Comment")
    private String comment;
    @SerializedName(alternate = "eventSubType", value = "EventSubType")
    private String eventSubType;
    @SerializedName(alternate = "severity", value = "Severity")
    private String severity;
    @SerializedName(alternate = "cause", value = "Cause")
    private String cause;
    @SerializedName(alternate = "region", value = "Region")
    private String region;
    @SerializedName(alternate = "closureType", value = "ClosureType")
    private String closureType;
    @SerializedName(alternate = "eventCategory", value = "EventCategory")
    private String eventCategory;
    @SerializedName(alternate = "detourInstructions", value = "DetourInstructions")
    private String detourInstructions;
    @SerializedName(alternate = "detourPolyline", value = "DetourPolyline")
    private String detourPolyline;
    @SerializedName(alternate = "detourColor", value = "DetourColor")
    private String detourColor;
    /**
     * Primitive int, so an absent DetourWidth reads as 0, while detourInstructions, detourPolyline
     * and detourColor stay null.
     */
    @SerializedName(alternate = "detourWidth", value = "DetourWidth")
    private int detourWidth;
    @SerializedName(alternate = "recurrence", value = "Recurrence")
    private String recurrence;
    /**
     * Like the detour fields, encodedPolyline and encodedColor stay null when absent, while
     * encodedWidth reads as 0. No code here relates the encoded group to the detour group.
     */
    @SerializedName(alternate = "encodedPolyline", value = "EncodedPolyline")
    private String encodedPolyline;
    @SerializedName(alternate = "encodedColor", value = "EncodedColor")
    private String encodedColor;
    @SerializedName(alternate = "encodedWidth", value = "EncodedWidth")
    private int encodedWidth;
    /**
     * The key is spelled "EventPolygone" or "eventPolygone". A payload using any other spelling is
     * not matched and leaves this field null.
     */
    @SerializedName(alternate = "eventPolygone", value = "EventPolygone")
    private String eventPolygone;
    /**
     * Typed Object, so Gson chooses the Java type from the JSON token. A number becomes Double, a
     * string becomes String, a boolean becomes Boolean, an object becomes a Map, an array becomes
     * a List, and null stays null. For example, "MPStart": 12 gives Double 12.0, while "MPStart":
     * "12" gives String "12". Callers must test with instanceof before use; mpEnd behaves the
     * same.
     */
    @SerializedName(alternate = "mpStart", value = "MPStart")
    private Object mpStart;
    @SerializedName(alternate = "mpEnd", value = "MPEnd")
    private Object mpEnd;
    @SerializedName(alternate = "location", value = "Location")
    private String location;
    /**
     * Declared as String, so a JSON boolean here becomes the text "true" or "false", and a number
     * becomes its digits.
     */
    @SerializedName(alternate = "onMainRoadNetwork", value = "OnMainRoadNetwork")
    private String onMainRoadNetwork;
    /**
     * This field is capitalized, unlike the others, but the annotation alone decides the keys:
     * "Details" is read and written, and "details" is also read.
     */
    @SerializedName(alternate = "details", value = "Details")
    private String Details;
    /**
     * Gson fills this from a JSON array of CameraOnEventView objects. It stays null, not empty,
     * when the key is missing.
     */
    @SerializedName(alternate = "views", value = "Views")
    private ArrayList<CameraOnEventView> views;
    @SerializedName(alternate = "dataSource", value = "DataSource")
    private String dataSource;

    //----------------------- Virtual Property ----------------------
    private boolean isPlayed = false;
    /**
     * These fields carry no annotation and are not transient. Gson reads and writes them under
     * their plain field names. Because it uses the implicit no-argument constructor, a payload
     * without these keys leaves the initial values of false, 0 and null.
     */
    private long playedTimestamp = 0;
    private boolean isVisibleByOverLapped = false;
    private boolean isOverLapped = false;
    private String markerDetailData;


    /**
     * @return The id
     */
    public String getId() {
        // Null when the payload had neither "ID" nor "id".
        return id;
    }

    /**
     * @param id The ID
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The organization
     */
    public String getOrganization() {
        return organization;
    }

    /**
     * @param organization The Organization
     */
    public void setOrganization(String organization) {
        this.organization = organization;
    }

    /**
     * @return The roadwayName
     */
    public String getRoadwayName() {
        return roadwayName;
    }

    /**
     * @param roadwayName The RoadwayName
     */
    public void setRoadwayName(String roadwayName) {
        this.roadwayName = roadwayName;
    }

    /**
     * @return The directionOfTravel
     */
    public String getDirectionOfTravel() {
        return directionOfTravel;
    }

    /**
     * @param directionOfTravel The DirectionOfTravel
     */
    public void setDirectionOfTravel(String directionOfTravel) {
        this.directionOfTravel = directionOfTravel;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The Description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The reported
     */
    public long getReported() {
        // Returns 0 when Reported was missing or null in the payload.
        return reported;
    }

    /**
     * @param reported The Reported
     */
    public void setReported(long reported) {
        this.reported = reported;
    }

    /**
     * @return The lastUpdated
     */
    public Long getLastUpdated() {
        // May return null. Assigning the result directly to a long throws NullPointerException
        // when the key was absent.
        return lastUpdated;
    }

    /**
     * @param lastUpdated The LastUpdated
     */
    public void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * @return The startDate
     */
    public long getStartDate() {
        return startDate;
    }

    /**
     * @param startDate The StartDate
     */
    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * @return The plannedEndDate
     */
    public Long getPlannedEndDate() {
        return plannedEndDate;
    }

    /**
     * @param plannedEndDate The PlannedEndDate
     */
    public void setPlannedEndDate(Long plannedEndDate) {
        this.plannedEndDate = plannedEndDate;
    }

    /**
     * @return The latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * @param latitude The Latitude
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * @return The longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * @param longitude The Longitude
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * @return The eventType
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * @param eventType The EventType
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }



    /**
     * @return The event511Type
     */
    public String getEvent511Type() {
        return event511Type;
    }

    /**
     * @param event511Type The Event511Type
     */
    public void setEvent511Type(String event511Type) {
        this.event511Type = event511Type;
    }

    /**
     * @return The autoTTSPlay
     */
    public boolean isAutoTTSPlay() {
        return autoTTSPlay;
    }

    /**
     * @param autoTTSPlay The AutoTTSPlay
     */
    public void setAutoTTSPlay(boolean autoTTSPlay) {
        this.autoTTSPlay = autoTTSPlay;
    }

    /**
     * @return The isFullClosure
     */
    public boolean isFullClosure() {
        // Returns false both when the payload said false and when it had no such key.
        return isFullClosure;
    }

    /**
     * @param isFullClosure The IsFullClosure
     */
    public void setFullClosure(boolean isFullClosure) {
        this.isFullClosure = isFullClosure;
    }

    /**
     * @return The lanesAffected
     */
    public String getLanesAffected() {
        return lanesAffected;
    }

    /**
     * @param lanesAffected The LanesAffected
     */
    public void setLanesAffected(String lanesAffected) {
        this.lanesAffected = lanesAffected;
    }

    /**
     * @return The county
     */
    public String getCounty() {
        return county;
    }

    /**
     * @param county The County
     */
    public void setCounty(String county) {
        this.county = county;
    }


    /**
     * @return The restrictions
     */
    public String getRestrictions() {
        return restrictions;
    }

    /**
     * @param restrictions The Restrictions
     */
    public void setRestrictions(String restrictions) {
        this.restrictions = restrictions;
    }

    /**
     * @return The comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment The Comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * @return The details
     */
    public String getDetails() {
        return Details;
    }

    /**
     * @param details The Details
     */
    public void setDetails(String details) {
        Details = details;
    }

    /**
     * @return The eventSubType
     */
    public String getEventSubType() {
        return eventSubType;
    }

    /**
     * @param eventSubType The EventSubType
     */
    public void setEventSubType(String eventSubType) {
        this.eventSubType = eventSubType;
    }

    /**
     * @return The severity
     */
    public String getSeverity() {
        return severity;
    }

    /**
     * @param severity The Severity
     */
    public void setSeverity(String severity) {
        this.severity = severity;
    }

    /**
     * @return The cause
     */
    public String getCause() {
        return cause;
    }

    /**
     * @param cause The Cause
     */
    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * @return The region
     */
    public String getRegion() {
        return region;
    }

    /**
     * @param region The Region
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * @return The closureType
     */
    public String getClosureType() {
        return closureType;
    }

    /**
     * @param closureType The ClosureType
     */
    public void setClosureType(String closureType) {
        this.closureType = closureType;
    }

    /**
     * @return The eventCategory
     */
    public String getEventCategory() {
        return eventCategory;
    }

    /**
     * @param eventCategory The EventCategory
     */
    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    /**
     * @return The detourInstructions
     */
    public String getDetourInstructions() {
        return detourInstructions;
    }

    /**
     * @param detourInstructions The DetourInstructions
     */
    public void setDetourInstructions(String detourInstructions) {
        this.detourInstructions = detourInstructions;
    }

    /**
     * @return The detourPolyline
     */
    public String getDetourPolyline() {
        return detourPolyline;
    }

    /**
     * @param detourPolyline The DetourPolyline
     */
    public void setDetourPolyline(String detourPolyline) {
        this.detourPolyline = detourPolyline;
    }

    /**
     * @return The detourColor
     */
    public String getDetourColor() {
        return detourColor;
    }

    /**
     * @param detourColor The DetourColor
     */
    public void setDetourColor(String detourColor) {
        this.detourColor = detourColor;
    }

    /**
     * @return The detourWidth
     */
    public int getDetourWidth() {
        return detourWidth;
    }

    /**
     * @param detourWidth The DetourWidth
     */
    public void setDetourWidth(int detourWidth) {
        this.detourWidth = detourWidth;
    }

    /**
     * @return The recurrence
     */
    public String getRecurrence() {
        return recurrence;
    }

    /**
     * @param recurrence The Recurrence
     */
    public void setRecurrence(String recurrence) {
        this.recurrence = recurrence;
    }

    /**
     * @return The encodedPolyline
     */
    public String getEncodedPolyline() {
        return encodedPolyline;
    }

    /**
     * @param encodedPolyline The EncodedPolyline
     */
    public void setEncodedPolyline(String encodedPolyline) {
        this.encodedPolyline = encodedPolyline;
    }

    /**
     * @return The encodedColor
     */
    public String getEncodedColor() {
        return encodedColor;
    }

    /**
     * @param encodedColor The EncodedColor
     */
    public void setEncodedColor(String encodedColor) {
        this.encodedColor = encodedColor;
    }

    /**
     * @return The encodedWidth
     */
    public int getEncodedWidth() {
        return encodedWidth;
    }

    /**
     * @param encodedWidth The EncodedWidth
     */
    public void setEncodedWidth(int encodedWidth) {
        this.encodedWidth = encodedWidth;
    }

    /**
     * @return The eventPolygone
     */
    public String getEventPolygone() {
        return eventPolygone;
    }

    /**
     * @param eventPolygone The EventPolygone
     */
    public void setEventPolygone(String eventPolygone) {
        this.eventPolygone = eventPolygone;
    }

    /**
     * @return The mpStart
     */
    public Object getMpStart() {
        // Returns whatever Java type Gson chose for the JSON token, or null; see the field for the
        // mapping.
        return mpStart;
    }

    /**
     * @param mpStart The MPStart
     */
    public void setMpStart(Object mpStart) {
        this.mpStart = mpStart;
    }

    /**
     * @return The mpEnd
     */
    public Object getMpEnd() {
        return mpEnd;
    }

    /**
     * @param mpEnd The MPEnd
     */
    public void setMpEnd(Object mpEnd) {
        this.mpEnd = mpEnd;
    }

    /**
     * @return The location
     */
    public String getLocation() {
        // Null when neither "Location" nor "location" was present.
        return location;
    }

    /**
     * @param location The Location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return The onMainRoadNetwork
     */
    public String getOnMainRoadNetwork() {
        return onMainRoadNetwork;
    }

    /**
     * @param onMainRoadNetwork The OnMainRoadNetwork
     */
    public void setOnMainRoadNetwork(String onMainRoadNetwork) {
        this.onMainRoadNetwork = onMainRoadNetwork;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public ArrayList<CameraOnEventView> getViews() {
        // Returns the stored list itself, not a copy, so a caller's changes affect this report.
        // The result may be null.
        return views;
    }

    public void setViews(ArrayList<CameraOnEventView> views) {
        this.views = views;
    }

    /**
     * @return The isPlayed
     */
    public boolean isPlayed() {
        return isPlayed;
    }

	/**
     * @param isPlayed The isPlayed
     */
	public void setPlayed(boolean isPlayed) {
		// Does not touch playedTimestamp. A caller that marks the report played must call
		// setPlayedTimestamp separately, or the timestamp stays 0.
		this.isPlayed = isPlayed;
	}

    /**
     * @return The playedTimestamp
     */
    public long getPlayedTimestamp() {
        return playedTimestamp;
    }

    /**
     * @param playedTimestamp The playedTimestamp
     */
    public void setPlayedTimestamp(long playedTimestamp) {
        // Stores the value as given, with no relation to isPlayed.
        this.playedTimestamp = playedTimestamp;
    }

    /**
     * isVisibleByOverLapped and isOverLapped are independent fields; no code here keeps them
     * consistent.
     */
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
        // Null until setMarkerDetailData is called, unless the payload carried a
        // "markerDetailData" key.
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }

}
