/*
 * Holds one variable-speed sign reading as mutable fields that Gson fills from JSON, with getters
 * and setters that only read and assign. The coordinates accept either key casing, while the other
 * fields must match their capitalised names. Overlap flags and a detail string are kept next to
 * the feed data.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class VariableSpeed {

    /**
     * Id and LastUpdated are Long wrappers and stay null when absent, while the coordinates are
     * primitives that default to 0.0.
     */
    private Long Id;
    @SerializedName(value = "Latitude", alternate = {"latitude"})
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = {"longitude"})
    private double Longitude;
    private String DeviceName;
    /**
     * CurrentSpeed is kept as text, so callers must parse it before any numeric use.
     */
    private String CurrentSpeed;
    private String Roadway;
    private String Direction;
    private Long LastUpdated;
    /**
     * These flags start false and, since they are not transient, Gson also reads and writes them
     * under their Java names.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    private String markerDetailData;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    /**
     * The primitive field is boxed into a Double, so this never returns null; a missing key yields
     * 0.0. getLongitude behaves the same way.
     */
    public Double getLatitude() {
        return Latitude;
    }

    /**
     * The Double argument is unboxed on assignment, so passing null throws NullPointerException.
     * setLongitude behaves the same way.
     */
    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getCurrentSpeed() {
        return CurrentSpeed;
    }

    public void setCurrentSpeed(String currentSpeed) {
        CurrentSpeed = currentSpeed;
    }

    public String getRoadway() {
        return Roadway;
    }

    public void setRoadway(String roadway) {
        Roadway = roadway;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public Long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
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
