/*
 * Holds one bridge restriction event as Gson maps it from JSON: where it is, which road and
 * direction, when it was reported, started, updated and is planned to end, and how to draw its
 * detour and encoded lines. Only Latitude and Longitude accept a second key spelling; every other
 * field, ID included, must match its name. Times are kept as raw numbers and colors, lines and
 * restriction values as raw strings, with nothing parsed or checked here. The overlap flags and
 * markerDetailData start at defaults and change only through their setters or matching keys.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class BridgeRestriction {

	/**
	 * No alias here, so a payload that sends Id instead of ID leaves this null.
	 */
	private String ID;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}

	private String Organization;

	public String getOrganization() {
		return Organization;
	}

	public void setOrganization(String organization) {
		Organization = organization;
	}

	private String RoadwayName;

	public String getRoadwayName() {
		return RoadwayName;
	}

	public void setRoadwayName(String roadwayName) {
		RoadwayName = roadwayName;
	}

	private String DirectionOfTravel;

	public String getDirectionOfTravel() {
		return DirectionOfTravel;
	}

	public void setDirectionOfTravel(String directionOfTravel) {
		DirectionOfTravel = directionOfTravel;
	}	

	private String Description;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	private String LanesAffected;

	public String getLanesAffected() {
		return LanesAffected;
	}

	public void setLanesAffected(String lanesAffected) {
		LanesAffected = lanesAffected;
	}

	private String EventType;

	public String getEventType() {
		return EventType;
	}

	public void setEventType(String eventType) {
		EventType = eventType;
	}

	/**
	 * Primitive long: an absent Reported key reads as 0 rather than null, and the same holds for
	 * LastUpdated and StartDate.
	 */
	private long Reported;

	public long getReported() {
		return Reported;
	}

	public void setReported(long reported) {
		Reported = reported;
	}

	private long LastUpdated;

	public long getLastUpdated() {
		return LastUpdated;
	}

	public void setLastUpdated(long lastUpdated) {
		LastUpdated = lastUpdated;
	}

	private long StartDate;

	public long getStartDate() {
		return StartDate;
	}

	public void setStartDate(long startDate) {
		StartDate = startDate;
	}

	/**
	 * Boxed Long, unlike the other times: a missing or null PlannedEndDate stays null, so callers
	 * must check for null before unboxing or a NullPointerException follows.
	 */
	private Long PlannedEndDate;

	public Long getPlannedEndDate() {
		return PlannedEndDate;
	}

	public void setPlannedEndDate(Long plannedEndDate) {
		PlannedEndDate = plannedEndDate;
	}

	@SerializedName(value="Latitude", alternate = {"latitude"})
    private double Latitude;

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    @SerializedName(value="Longitude", alternate = {"longitude"})
	private double Longitude;

	public double getLongitude() {
		return Longitude;
	}

	public void setLongitude(double longitude) {
		Longitude = longitude;
	}

	/**
	 * The secondary point has no alias, so only LatitudeSecondary and LongitudeSecondary fill it;
	 * when absent both read 0.0.
	 */
	private double LatitudeSecondary;

	public double getLatitudeSecondary() {
		return LatitudeSecondary;
	}

	public void setLatitudeSecondary(double latitudeSecondary) {
		LatitudeSecondary = latitudeSecondary;
	}

	private double LongitudeSecondary;

	public double getLongitudeSecondary() {
		return LongitudeSecondary;
	}

	public void setLongitudeSecondary(double longitudeSecondary) {
		LongitudeSecondary = longitudeSecondary;
	}

	/**
	 * Gson maps by field, not by the isFullClosure getter, so the key read is IsFullClosure, and
	 * an absent key gives false.
	 */
	private boolean IsFullClosure;

	public boolean isFullClosure() {
		return IsFullClosure;
	}

	public void setFullClosure(boolean fullClosure) {
		IsFullClosure = fullClosure;
	}

	/**
	 * Both overlap flags default to false and, being non-transient, are also written if Gson
	 * serializes this object.
	 */
	private boolean isOverLapped = false;

	public boolean isOverLapped() {
		return isOverLapped;
	}

	public void setOverLapped(boolean overLapped) {
		this.isOverLapped = overLapped;
	}

	private boolean isVisibleByOverLapped = false;

	public boolean isVisibleByOverLapped() {
		return isVisibleByOverLapped;
	}

	public void setVisibleByOverLapped(boolean visibleByOverLapped) {
		this.isVisibleByOverLapped = visibleByOverLapped;
	}

	/**
	 * Detour line, color and width are stored as received; a missing DetourWidth reads as 0 and a
	 * missing line or color as null.
	 */
	private String DetourPolyline;

	public String getDetourPolyline() {
		return DetourPolyline;
	}

	public void setDetourPolyline(String detourPolyline) {
		DetourPolyline = detourPolyline;
	}

	private String DetourColor;

	public String getDetourColor() {
		return DetourColor;
	}

	public void setDetourColor(String detourColor) {
		DetourColor = detourColor;
	}
	
	private int DetourWidth;

	public int getDetourWidth() {
		return DetourWidth;
	}

	public void setDetourWidth(int detourWidth) {
		DetourWidth = detourWidth;
	}
	
	/**
	 * Recurrence is a plain string; no schedule is derived from it here.
	 */
	private String Recurrence;

	public String getRecurrence() {
		return Recurrence;
	}

	public void setRecurrence(String recurrence) {
		Recurrence = recurrence;
	}

	/**
	 * The encoded line, color and width mirror the detour trio, each kept in its own field.
	 */
	private String EncodedPolyline;
	
	public String getEncodedPolyline() {
		return EncodedPolyline;
	}

	public void setEncodedPolyline(String encodedPolyline) {
		EncodedPolyline = encodedPolyline;
	}

	private String EncodedColor;
	
	public String getEncodedColor() {
		return EncodedColor;
	}

	public void setEncodedColor(String encodedColor) {
		EncodedColor = encodedColor;
	}

	private int EncodedWidth;
	
	public int getEncodedWidth() {
		return EncodedWidth;
	}

	public void setEncodedWidth(int encodedWidth) {
		EncodedWidth = encodedWidth;
	}

	private String DetourInstructions;
	
	public String getDetourInstructions() {
		return DetourInstructions;
	}

	public void setDetourInstructions(String detourInstructions) {
		DetourInstructions = detourInstructions;
	}


	private String Comment;

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}
	
	private String BridgeId;

	public String getBridgeId() {
		return BridgeId;
	}

	public void setBridgeId(String bridgeId) {
		BridgeId = bridgeId;
	}

	private String Crosses;

	public String getCrosses() {
		return Crosses;
	}

	public void setCrosses(String crosses) {
		Crosses = crosses;
	}

	private String Carries;

	public String getCarries() {
		return Carries;
	}

	public void setCarries(String carries) {
		Carries = carries;
	}

	/**
	 * Height and weight limits are strings, so values with units are kept verbatim and not
	 * compared here.
	 */
	private String HeightUnderRestrictions;

	public String getHeightUnderRestrictions() {
		return HeightUnderRestrictions;
	}

	public void setHeightUnderRestrictions(String heightUnderRestrictions) {
		HeightUnderRestrictions = heightUnderRestrictions;
	}

	private String HeightRestriction;

	public String getHeightRestriction() {
		return HeightRestriction;
	}

	public void setHeightRestriction(String heightRestriction) {
		HeightRestriction = heightRestriction;
	}

	private String WeightRestriction;

	public String getWeightRestriction() {
		return WeightRestriction;
	}

	public void setWeightRestriction(String weightRestriction) {
		WeightRestriction = weightRestriction;
	}

	private String markerDetailData;

	public String getMarkerDetailData() {
		return markerDetailData;
	}

	public void setMarkerDetailData(String markerDetailData) {
		this.markerDetailData = markerDetailData;
	}
}
