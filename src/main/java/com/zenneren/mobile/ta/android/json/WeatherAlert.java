/*
 * Holds one alert record that Gson fills from JSON, which the rest of the program reads and
 * changes through plain getters and setters with no checks. Most fields have no annotation and
 * bind to a JSON key spelled exactly as the field name. Those marked with SerializedName also
 * accept a second spelling when read, but are written under their primary name. Besides the feed
 * data the object carries mutable display state: played, overlap and marker-detail fields. Gson
 * reads and writes these by field name too, since nothing excludes them.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeatherAlert {

    /**
     * Reading accepts either "ID" or "Id". If both appear in one object, Gson keeps whichever it
     * reads last. Serialization writes only "ID".
     */
    @SerializedName(value = "ID", alternate = "Id")
    private String ID;
    /**
     * Unannotated fields like this one bind, under Gson's default naming, to the key spelled
     * exactly as the field. A key written "organization" would not fill it, and the field would
     * stay null.
     */
    private String Organization;
    private String Member;
    private String RoadwayName;
    private String DirectionOfTravel;
    @SerializedName(value = "Description", alternate = "description")
    private String Description;
    /**
     * Primitive long, so a missing key leaves 0, which cannot be told apart from a sent 0.
     * Reported and StartDate below behave the same way.
     */
    private long LastUpdated;
    private long Reported;
    private long StartDate;
    /**
     * Boxed Long, unlike the other dates, so a missing or null PlannedEndDate stays null. For
     * example, assigning getPlannedEndDate() to a long throws NullPointerException when the key
     * was absent.
     */
    private Long PlannedEndDate;
    /**
     * Doubles default to 0.0 when absent, so an alert without coordinates reads as 0,0 rather than
     * failing to parse. Latitude accepts "Latitude" or "latitude".
     */
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    /**
     * No annotation here, so only the exact keys "LatitudeSecondary" and "LongitudeSecondary" fill
     * these two fields. When absent they stay 0.0.
     */
    private double LatitudeSecondary;
    private double LongitudeSecondary;
    private String EventType;
    private String LinkId;
    private String Comment;
    /**
     * The initializer runs because Gson builds the object through the implicit no-arg constructor.
     * The value is replaced only if the JSON carries an "isPlayed" key.
     */
    private boolean isPlayed = false;
    /**
     * Starts at 0 and stays there until setPlayedTimestamp runs or the JSON holds a
     * "playedTimestamp" key.
     */
    private long playedTimestamp = 0;
    private String City;
    private String Type;
    private String Priority;
    private String Region;
    private String Url;
    private long TimeStamp;
    /**
     * Null, not empty, when the JSON has no "Views" key and no setter has run.
     */
    private ArrayList<CameraOnEventView> Views;
    /**
     * This flag and isVisibleByOverLapped are independent booleans. Nothing in this class keeps
     * them consistent with each other.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    private String DetourInstructions;
    private String DetourPolyline;
    private String DetourColor;
    private int DetourWidth;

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

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * alert's Views.
     */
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

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        TimeStamp = timeStamp;
    }

    /**
     * Bound to the key "polygons" and separate from Polygon below. The two are never synchronized,
     * so one may be null while the other is set.
     */
    private ArrayList<String> polygons;
    /**
     * Filled from "Polygon" or "polygon" and kept as a raw string. Nothing here parses it.
     */
    @SerializedName(value = "Polygon", alternate = "polygon")
    private String Polygon;

    public ArrayList<String> getPolygons() {
        return polygons;
    }

    public void setPolygons(ArrayList<String> polygons) {
        this.polygons = polygons;
    }

    public String getPolygon() {
        return Polygon;
    }

    public void setPolygon(String polygon) {
        Polygon = polygon;
    }

    /**
     * These lowercase fields bind to lowercase keys such as "strokeColor" and "fillOpacity". The
     * key "event" is separate from "EventType" above.
     */
    private String event;
    private String strokeColor;
    /**
     * Opacities are floats and strokeWeight is an int. Each reads 0 when its key is missing, which
     * gives a zero-opacity, zero-width style unless a caller checks.
     */
    private float strokeOpacity;
    private int strokeWeight;
    private String fillColor;
    private float fillOpacity;
    /**
     * Primitive long, so it is 0 when "effective" is absent.
     */
    private long effective;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeOpacity() {
        return strokeOpacity;
    }

    public void setStrokeOpacity(float strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    public int getStrokeWeight() {
        return strokeWeight;
    }

    public void setStrokeWeight(int strokeWeight) {
        this.strokeWeight = strokeWeight;
    }

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public float getFillOpacity() {
        return fillOpacity;
    }

    public void setFillOpacity(float fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    public long getEffective() {
        return effective;
    }

    public void setEffective(long effective) {
        this.effective = effective;
    }

    /**
     * Unannotated, so it is bound to the key "markerDetailData". It is also written back out
     * whenever the object is serialized.
     */
    private String markerDetailData;

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }

}
