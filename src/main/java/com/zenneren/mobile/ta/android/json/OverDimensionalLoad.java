/*
 * Holds one over-dimensional load event as Gson reads it from JSON: where and when it runs, its
 * descriptive text, closure details, detour and event geometry, and attached camera views. It also
 * carries two overlap flags that start false and change only through their setters. Every accessor
 * returns or stores its field as is, so the Views list is shared with callers and the Long fields
 * can be null. Unannotated fields rely on Gson's default naming, so each capitalized key must
 * match its field spelling exactly.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OverDimensionalLoad {

    private String ID;

    private String Organization;

    private String RoadwayName;

    private String DirectionOfTravel;

    private String Description;

    /**
     * Reported, LastUpdated, StartDate and PlannedEndDate are boxed Longs, so a missing or null
     * key leaves null rather than 0, and unboxing one into a long without a check throws
     * NullPointerException.
     */
    private Long Reported;

    private Long LastUpdated;

    private Long StartDate;

    private Long PlannedEndDate;

    /**
     * Accepts "Latitude" or "latitude" on read and writes "Latitude"; if neither is present the
     * value stays 0.0.
     */
    @SerializedName(value = "Latitude", alternate = {"latitude"})

    private double Latitude;

    @SerializedName(value = "Longitude", alternate = {"longitude"})

    private double Longitude;

    private String EventType;

    private String Event511Type;

    /**
     * Primitive boolean, so an absent or null key leaves false.
     */
    private boolean AutoTTSPlay;

    /**
     * The JSON key Gson matches is IsFullClosure, while the accessors drop the prefix as
     * isFullClosure and setFullClosure; renaming the field changes the expected key.
     */
    private boolean IsFullClosure;

    private String LanesAffected;

    private String County;

    private String Restrictions;

    private String Comment;

    private String Details;

    private String EventSubType;

    private String Severity;

    private String Cause;

    private String Region;

    private String ClosureType;

    private String EventCategory;

    private String DetourInstructions;

    /**
     * DetourPolyline, DetourColor and DetourWidth are separate fields with no link enforced
     * between them; the polyline stays undecoded text.
     */
    private String DetourPolyline;

    private String DetourColor;

    /**
     * A double accepts fractional JSON values such as 4.5, unlike the int widths in
     * PAActiveRoadWork.
     */
    private double DetourWidth;

    private String Recurrence;

    private String Location;

    /**
     * Boxed Longs: Gson's long parsing rejects a fractional number such as 12.5, and an absent key
     * gives null; PAActiveRoadWork keeps the same keys as strings, which accept either form.
     */
    private Long MPStart;

    private Long MPEnd;

    /**
     * Gson fills this only from a key spelled exactly EventPolygone, and the accessors keep that
     * spelling.
     */
    private String EventPolygone;

    private String EncodedPolyline;

    private String EncodedColor;

    private double EncodedWidth;

    /**
     * Gson builds each element as a CameraOnEventView; the field is null when the key is absent.
     */
    private ArrayList<CameraOnEventView> Views;

    /**
     * Lower camel case, so default naming matches the key markerDetailData.
     */
    private String markerDetailData;

    /**
     * Neither flag is transient, so a default Gson instance also reads and writes them under these
     * names.
     */
    private boolean isOverLapped = false;

    private boolean isVisibleByOverLapped = false;

    public boolean isOverLapped() {

        return isOverLapped;

    }


    public void setOverLapped(boolean overLapped) {

        isOverLapped = overLapped;

    }


    public boolean isVisibleByOverLapped() {

        return isVisibleByOverLapped;

    }


    public void setVisibleByOverLapped(boolean visibleByOverLapped) {

        isVisibleByOverLapped = visibleByOverLapped;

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
     * Can return null when the feed had no Reported value.
     */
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


    public boolean isAutoTTSPlay() {

        return AutoTTSPlay;

    }


    public void setAutoTTSPlay(boolean autoTTSPlay) {

        AutoTTSPlay = autoTTSPlay;

    }


    /**
     * Returns the IsFullClosure field; the getter name follows the boolean convention, not the
     * key.
     */
    public boolean isFullClosure() {

        return IsFullClosure;

    }


    public void setFullClosure(boolean fullClosure) {

        IsFullClosure = fullClosure;

    }


    public String getLanesAffected() {

        return LanesAffected;

    }


    public void setLanesAffected(String lanesAffected) {

        LanesAffected = lanesAffected;

    }


    public String getCounty() {

        return County;

    }


    public void setCounty(String county) {

        County = county;

    }


    public String getRestrictions() {

        return Restrictions;

    }


    public void setRestrictions(String restrictions) {

        Restrictions = restrictions;

    }


    public String getComment() {

        return Comment;

    }


    public void setComment(String comment) {

        Comment = comment;

    }


    public String getDetails() {

        return Details;

    }


    public void setDetails(String details) {

        Details = details;

    }


    public String getEventSubType() {

        return EventSubType;

    }


    public void setEventSubType(String eventSubType) {

        EventSubType = eventSubType;

    }


    public String getSeverity() {

        return Severity;

    }


    public void setSeverity(String severity) {

        Severity = severity;

    }


    public String getCause() {

        return Cause;

    }


    public void setCause(String cause) {

        Cause = cause;

    }


    public String getRegion() {

        return Region;

    }


    public void setRegion(String region) {

        Region = region;

    }


    public String getClosureType() {

        return ClosureType;

    }


    public void setClosureType(String closureType) {

        ClosureType = closureType;

    }


    public String getEventCategory() {

        return EventCategory;

    }


    public void setEventCategory(String eventCategory) {

        EventCategory = eventCategory;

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


    public double getDetourWidth() {

        return DetourWidth;

    }


    public void setDetourWidth(double detourWidth) {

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


    public double getEncodedWidth() {

        return EncodedWidth;

    }


    public void setEncodedWidth(double encodedWidth) {

        EncodedWidth = encodedWidth;

    }


    public String getEventPolygone() {

        return EventPolygone;

    }


    public void setEventPolygone(String eventPolygone) {

        EventPolygone = eventPolygone;

    }


    /**
     * Can return null; unboxing without a check throws NullPointerException.
     */
    public Long getMPStart() {

        return MPStart;

    }


    public void setMPStart(Long MPStart) {

        this.MPStart = MPStart;

    }


    public Long getMPEnd() {

        return MPEnd;

    }


    public void setMPEnd(Long MPEnd) {

        this.MPEnd = MPEnd;

    }


    public String getLocation() {

        return Location;

    }


    public void setLocation(String location) {

        Location = location;

    }


    /**
     * Returns the list held here, not a copy, so a caller's edits change this event's views.
     */
    public ArrayList<CameraOnEventView> getViews() {

        return Views;

    }


    public void setViews(ArrayList<CameraOnEventView> views) {

        Views = views;

    }


    public String getMarkerDetailData() {

        return markerDetailData;

    }


    /**
     * Stores the string as given, with no parsing.
     */
    public void setMarkerDetailData(String markerDetailData) {

        this.markerDetailData = markerDetailData;

    }

}
