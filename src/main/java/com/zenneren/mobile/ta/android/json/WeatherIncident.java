/*
 * Holds one incident record as Gson binds it from JSON, plus a few fields the app sets after
 * parsing. Gson fills each field from the JSON key matching its name, except fields carrying
 * @SerializedName. The getters and setters only read and write those fields, with no checks or
 * conversion. Nothing in the class ties one field to another, so a caller that changes a related
 * value, such as isPlayed and playedTimestamp, must update each field itself.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeatherIncident {
    /**
     * Under Gson's default field naming, an unannotated field is bound under its exact name. A
     * payload must therefore send "Organization" with a capital O; a key "organization" is ignored
     * and the field stays null.
     */
    private String Organization;
    /**
     * Boxed Long, so a missing or JSON-null LastUpdated stays null. Unboxing the getter's result
     * into a long without a check throws NullPointerException. PlannedEndDate works the same way.
     */
    private Long LastUpdated;
    /**
     * Primitive long, so a missing or null Reported key leaves 0, and 0 cannot be told apart from
     * an absent value. StartDate and TimeStamp behave the same.
     */
    private long Reported;
    private String RoadwayName;
    private long StartDate;
    private Long PlannedEndDate;
    /**
     * Input may use "Latitude" or "latitude". If both appear, Gson keeps the value that comes
     * later in the JSON, and serialization always writes "Latitude". A missing value leaves 0.0,
     * which is also a valid coordinate. Longitude follows the same rule.
     */
    @SerializedName(alternate = "latitude", value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = "longitude", value = "Longitude")
    private double Longitude;
    /**
     * These fields have no annotation, so only the capitalized keys "LatitudeSecondary" and
     * "LongitudeSecondary" are read, unlike the primary coordinates. Absent values leave 0.0.
     */
    private double LatitudeSecondary;
    private double LongitudeSecondary;
    private String Region;
    private String City;
    private String Type;
    private String Priority;
    private String Description;
    private String Url;
    private String Comment;
    private String Severity;
    private String EventType;
    private String LinkId;
    private String Member;
    private String EventSubType;
    private String DirectionOfTravel;
    private long TimeStamp;


    private String DetourInstructions;
    private String DetourPolyline;
    private String DetourColor;
    /**
     * Primitive int, so an absent DetourWidth reads as 0, while the three detour strings above
     * stay null.
     */
    private int DetourWidth;

    /**
     * Gson builds this as an ArrayList of CameraOnEventView from a JSON array. When the key is
     * missing it stays null rather than empty.
     */
    private ArrayList<CameraOnEventView> Views;

    /**
     * Input may use "ID" or "Id"; output is always written as "ID".
     */
    @SerializedName(alternate = "Id", value = "ID")
    private String ID;

    //----------------------- Virtual Property ----------------------
    private boolean isPlayed = false;
    /**
     * These fields have initializers and are not transient. Gson creates the object through the
     * implicit no-argument constructor, so keys absent from the JSON keep these defaults. Gson
     * also writes these fields out under their field names when the object is serialized.
     */
    private long playedTimestamp = 0;
    private boolean isVisibleByOverLapped = false;
    private boolean isOverLapped = false;
    private String markerDetailData;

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

    public ArrayList<CameraOnEventView> getViews() {
        // Returns the stored list itself, not a copy, so changes a caller makes to it change this
        // incident. The result may be null.
        return Views;
    }

    public void setViews(ArrayList<CameraOnEventView> views) {
        Views = views;
    }

    /**
     * isVisibleByOverLapped and isOverLapped are separate fields; nothing here keeps them
     * consistent with each other.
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

    public String getMember() {
        return Member;
    }

    public void setMember(String member) {
        Member = member;
    }

    /**
     * @return The Organization
     */
    public String getOrganization() {
        return Organization;
    }

    /**
     * @param Organization The Organization
     */
    public void setOrganization(String Organization) {
        this.Organization = Organization;
    }

    /**
     * @return The RoadwayName
     */
    public String getRoadwayName() {
        return RoadwayName;
    }

    /**
     * @param RoadwayName The RoadwayName
     */
    public void setRoadwayName(String RoadwayName) {
        this.RoadwayName = RoadwayName;
    }

    /**
     * @return The DirectionOfTravel
     */
    public String getDirectionOfTravel() {
        return DirectionOfTravel;
    }

    /**
     * @param DirectionOfTravel The DirectionOfTravel
     */
    public void setDirectionOfTravel(String DirectionOfTravel) {
        this.DirectionOfTravel = DirectionOfTravel;
    }

    /**
     * @return The Description
     */
    public String getDescription() {
        return Description;
    }

    /**
     * @param Description The Description
     */
    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * @return The LastUpdated
     */
    public Long getLastUpdated() {
        return LastUpdated;
    }

    /**
     * @param LastUpdated The LastUpdated
     */
    public void setLastUpdated(Long LastUpdated) {
        this.LastUpdated = LastUpdated;
    }

    /**
     * @return The Reported
     */
    public long getReported() {
        return Reported;
    }

    /**
     * @param Reported The Reported
     */
    public void setReported(long Reported) {
        this.Reported = Reported;
    }

    /**
     * @return The StartDate
     */
    public long getStartDate() {
        return StartDate;
    }

    /**
     * @param StartDate The StartDate
     */
    public void setStartDate(long StartDate) {
        this.StartDate = StartDate;
    }

    /**
     * @return The PlannedEndDate
     */
    public Long getPlannedEndDate() {
        return PlannedEndDate;
    }

    /**
     * @param PlannedEndDate The PlannedEndDate
     */
    public void setPlannedEndDate(Long PlannedEndDate) {
        this.PlannedEndDate = PlannedEndDate;
    }

    /**
     * @return The Latitude
     */
    public double getLatitude() {
        return Latitude;
    }

    /**
     * @param Latitude The Latitude
     */
    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    /**
     * @return The Longitude
     */
    public double getLongitude() {
        return Longitude;
    }

    /**
     * @param Longitude The Longitude
     */
    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    /**
     * @return The LatitudeSecondary
     */
    public double getLatitudeSecondary() {
        return LatitudeSecondary;
    }

    /**
     * @param LatitudeSecondary The LatitudeSecondary
     */
    public void setLatitudeSecondary(double LatitudeSecondary) {
        this.LatitudeSecondary = LatitudeSecondary;
    }

    /**
     * @return The LongitudeSecondary
     */
    public double getLongitudeSecondary() {
        return LongitudeSecondary;
    }

    /**
     * @param LongitudeSecondary The LongitudeSecondary
     */
    public void setLongitudeSecondary(double LongitudeSecondary) {
        this.LongitudeSecondary = LongitudeSecondary;
    }

    /**
     * @return The EventType
     */
    public String getEventType() {
        return EventType;
    }

    /**
     * @param EventType The EventType
     */
    public void setEventType(String EventType) {
        this.EventType = EventType;
    }

    /**
     * @return The LinkId
     */
    public String getLinkId() {
        return LinkId;
    }

    /**
     * @param LinkId The LinkId
     */
    public void setLinkId(String LinkId) {
        this.LinkId = LinkId;
    }

    /**
     * @return The Comment
     */
    public String getComment() {
        return Comment;
    }

    /**
     * @param Comment The Comment
     */
    public void setComment(String Comment) {
        this.Comment = Comment;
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
		// Setting the flag does not record a time; playedTimestamp keeps its old value (0 at
		// first) until setPlayedTimestamp is called.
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

    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }

    public String getEventSubType() {
        return EventSubType;
    }

    public void setEventSubType(String eventSubType) {
        EventSubType = eventSubType;
    }

    public String getID() {
        // Null when the payload had neither "ID" nor "Id".
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
