/*
 * Holds one roadwork event as a mutable bean that Gson fills field by field, along with state that
 * no shown method other than its setter changes: whether the event has been played and when, two
 * overlap flags and a list of CameraOnEventView. Annotated fields accept either a capitalised or a
 * lower-camel JSON key. The other fields rely on Gson's field naming policy, which by default uses
 * the Java field name as written. Each accessor reads or writes one field directly with no checks,
 * so nulls and zeros pass through unchanged, and because the class implements Serializable, Java
 * serialization writes every non-transient field, the list included.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Roadwork item deserialized from the JSON feed.
 */

public class RoadWork implements Serializable {
    //RoadWork Fields
    @SerializedName(value = "ID", alternate = "Id")
    private String ID;
    /**
     * Gson reads either "Latitude" or "latitude" here, and a primitive double left absent in the
     * JSON stays 0.0, so an item with no coordinates lands at 0,0 instead of failing to
     * deserialize.
     */
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    /**
     * Mile-point values are kept as the raw text the feed sends, so any numeric comparison or
     * arithmetic on them needs parsing first.
     */
    private String MPStart;
    private String MPEnd;

    private String Organization;
    private String RoadwayName;
    private String DirectionOfTravel;
    private String Description;
    private long StartDate;
    /**
     * StartDate and LastUpdated are primitive longs that read 0 when absent, whereas
     * PlannedEndDate is a boxed Long that stays null, so a missing end date can be told apart from
     * a zero one.
     */
    private Long PlannedEndDate;
    private long LastUpdated;
    private String EventType;
    private String Event511Type;
    private String Member;
    /**
     * The detour line and the encoded line each arrive as a polyline string, a colour string and
     * an int width, and a missing width deserializes to 0.
     */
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
    /**
     * Held as a string, not a boolean, so its value is whatever text the feed supplies.
     */
    private String OnMainRoadNetwork;

    private String Recurrence;
    private String Severity;
    private String Region;
    /**
     * This field has no annotation and a lower-case name, so under default naming Gson matches
     * only the exact key markerDetailData.
     */
    private String markerDetailData;
    //Playback state
    private boolean isPlayed = false;
    /**
     * Starts at 0 before any playback is recorded, and setPlayed and setPlayedTimestamp are
     * independent, so updating one leaves the other unchanged.
     */
    private long playedTimestamp = 0;

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    /**
     * Both overlap flags default to false, and nothing in this class ties one flag's value to the
     * other.
     */
    private boolean isVisibleByOverLapped = false;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object; it is null until a list is set.
     */
    public ArrayList<CameraOnEventView> getViews() {
        return Views;
    }

    public void setViews(ArrayList<CameraOnEventView> views) {
        Views = views;
    }

    /**
     * Java serialization writes this list with the rest of the object, which requires every
     * element it holds to be serializable.
     */
    private ArrayList<CameraOnEventView> Views;
    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    private boolean isOverLapped = false;


    public String getMember() {
        return Member;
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

    public long getStartDate() {
        return StartDate;
    }

    public void setStartDate(long startDate) {
        StartDate = startDate;
    }

    /**
     * May return null when the feed omitted the value, and assigning the result to a primitive
     * long then throws NullPointerException during unboxing.
     */
    public Long getPlannedEndDate() {
        return PlannedEndDate;
    }

    public void setPlannedEndDate(Long plannedEndDate) {
        PlannedEndDate = plannedEndDate;
    }

    public long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        LastUpdated = lastUpdated;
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

    public String getOnMainRoadNetwork() {
        return OnMainRoadNetwork;
    }

    public void setOnMainRoadNetwork(String onMainRoadNetwork) {
        OnMainRoadNetwork = onMainRoadNetwork;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }




}
