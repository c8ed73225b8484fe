/*
 * Holds one bridge restriction record parsed from JSON by Gson. It stores what the bridge carries
 * and crosses, its weight and height limits, a comment, coordinates and an update time, plus a
 * marker detail string and two overlap flags set by callers. Only the coordinates accept an
 * alternate key, "Latitude"/"latitude" and "Longitude"/"longitude"; every other key must match its
 * field name exactly. The accessors only store and return values. The class implements
 * Serializable without a declared serialVersionUID, so changing its fields breaks reading
 * instances that were serialized earlier.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeightRestriction implements Serializable {
    /**
     * All the descriptive and limit fields are Strings kept as received, so any unit handling or
     * numeric parsing of the weight and height limits is left to callers.
     */
    private String Carries;
    private String BridgeId;
    private String Crosses;
    private String WeightRestriction;
    private String HeightUnderRestrictions;
    /**
     * This field shares the class's simple name. In expressions inside the class,
     * HeightRestriction means this field; in type positions it still means the class.
     */
    private String HeightRestriction;
    private String Comment;
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    /**
     * A primitive long, so an absent or null key leaves 0.
     */
    private long LastUpdated;
    private String markerDetailData;
    //Overlapping
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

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

    public String getWeightRestriction() {
        return WeightRestriction;
    }

    public void setWeightRestriction(String weightRestriction) {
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

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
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

    public long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        LastUpdated = lastUpdated;
    }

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

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
