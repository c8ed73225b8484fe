/*
 * Holds one event as Gson reads it from a JSON response, together with a few values that callers
 * set after parsing. Most fields take their JSON key from their own capitalised name, and five use
 * @SerializedName to also accept a second spelling. The played, overlap and visibility flags, the
 * played time and markerDetailData are ordinary fields that callers set through setters. Every
 * method is a getter or setter that stores or returns its field unchanged.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*
 * Event message parsed from a JSON response
 */
public class SafetyMessage {

    /**
     * Gson reads this from either "ID" or "Id", and writes it back as "ID" when serializing.
     */
    @SerializedName(value = "ID", alternate = {"Id"})
    private String ID;

    /**
     * MPStart and MPEnd are typed Object, so Gson keeps whatever JSON value appears: a number
     * arrives as Double, a string as String and an object as a map, and callers must check the
     * type before use.
     */
    private Object MPEnd;

    private Object MPStart;

    private String Organization;

    private String Member;
    // flag to avoid playing the same message twice
    private boolean isPlayed = false;
    // the time the message was played
    private long playedTimestamp = 0;
    // flag to say if this item is located below another item on map that has the same location
    private boolean isOverLapped = false;
    // flag to make this item is visible, it is used with multiple event view on map
    // as we don't show all items and just show one item and mark this item flag to visible
    private boolean isVisibleByOverLapped = false;

    /**
     * Accepts "Region" or "region" when reading; County has no alternate and is matched only by
     * its exact name.
     */
    @SerializedName(value = "Region", alternate = {"region"})
    private String Region;
    private String County;

    /**
     * Time values are primitive long, so a missing key leaves 0; no unit conversion happens here.
     */
    private long StartDate;
    private long LastUpdated;
    private long Reported;

    /**
     * Latitude and Longitude accept capitalised or lower-case keys; as primitive doubles they read
     * 0.0 when absent, so a missing coordinate looks the same as a zero one.
     */
    @SerializedName(value = "Latitude", alternate = {"latitude"})
    private double Latitude;

    @SerializedName(value = "Longitude", alternate = {"longitude"})
    private double Longitude;

    private String LinkId;

    private String RoadwayName;

    private String DirectionOfTravel;

    private String Description;

    private String Location;

    private String OnMainRoadNetwork;

    /**
     * EventType, Event511Type and EventSubType are stored independently; nothing here checks that
     * they agree.
     */
    private String EventType;

    private String Event511Type;
    private String EventSubType;

    /**
     * Secondary coordinates have no alternate key names and also read 0.0 when absent.
     */
    private double LatitudeSecondary;

    private double LongitudeSecondary;

    /**
     * Detour polyline, instructions, colour and width are stored as given; nothing here decodes
     * the polyline, unlike Routes.decodePolylines.
     */
    private String DetourPolyline;

    private String DetourInstructions;

    private int DetourWidth;

    private String DetourColor;

    /**
     * PlannedEndDate is a boxed Long, unlike the other times, so it stays null when the key is
     * missing; unboxing it into a long without a check would throw.
     */
    private Long PlannedEndDate;

    private String Comment;

    /**
     * The JSON key follows the field name IsFullClosure, while the accessors drop the Is prefix
     * and are named isFullClosure and setFullClosure.
     */
    private boolean IsFullClosure;

    private String LanesAffected;

    private String DataSource;

    private String Cause;

    private String Recurrence;

    /**
     * Primitive boolean, so a missing key reads false.
     */
    private boolean AutoTTSPlay;

    /**
     * Encoded polyline with its colour and width; the width is a primitive int that reads 0 when
     * absent, while the two strings stay null.
     */
    private String EncodedPolyline;
    private String EncodedColor;
    private int EncodedWidth;

    /**
     * Neither annotated nor transient, so Gson also reads it from and writes it to JSON under this
     * lower-case name.
     */
    private String markerDetailData;

    /**
     * Accepts "Severity" or "severity" when reading.
     */
    @SerializedName(value = "Severity", alternate = {"severity"})
    private String Severity;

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

    /**
     * Null when the response has no Views key; the setter stores the given list itself, not a
     * copy.
     */
    private ArrayList<CameraOnEventView> Views;

    public ArrayList<CameraOnEventView> getViews() {
        return Views;
    }

    public void setViews(ArrayList<CameraOnEventView> views) {
        Views = views;
    }

    /**
     * isOverLapped and isVisibleByOverLapped are set only by callers and are not derived from the
     * coordinates here; both start false.
     */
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

    /**
     * isPlayed and playedTimestamp are independent: setPlayed records no time, so a caller marking
     * a message played sets the timestamp separately, and 0 is its starting value.
     */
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

    public String getClosureType() {
        return ClosureType;
    }

    public void setClosureType(String closureType) {
        ClosureType = closureType;
    }

    /**
     * ClosureType, Restrictions, Details, EventCategory and EventPolygone are declared below their
     * accessors; the placement changes nothing for Java or Gson, which treat them like the fields
     * above.
     */
    private String ClosureType;


    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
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

    private String Restrictions;

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    private String Details;

    public String getEventCategory() {
        return EventCategory;
    }

    public void setEventCategory(String eventCategory) {
        EventCategory = eventCategory;
    }

    private String EventCategory;

    public String getEventPolygone() {
        return EventPolygone;
    }

    public void setEventPolygone(String eventPolygone) {
        EventPolygone = eventPolygone;
    }

    private String EventPolygone;//event polygon

    public Object getMPStart() {
        return MPStart;
    }

    public void setMPStart(Object MPStart) {
        this.MPStart = MPStart;
    }

    public Object getMPEnd() {
        return MPEnd;
    }

    public void setMPEnd(Object MPEnd) {
        this.MPEnd = MPEnd;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getOnMainRoadNetwork() {
        return OnMainRoadNetwork;
    }

    public void setOnMainRoadNetwork(String onMainRoadNetwork) {
        OnMainRoadNetwork = onMainRoadNetwork;
    }

    /**
     * Holds whatever string a caller stores; nothing in this class builds it from the other
     * fields.
     */
    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
