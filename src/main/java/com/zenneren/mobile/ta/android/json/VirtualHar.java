/*
 * Holds one VirtualHar record with a position, a message, a radius with its display color and
 * opacity, and a push approval flag. It also has fields the app sets for marker and playback
 * state. The accessors only store and return values. Unlike RailCross and SurroundingState, it
 * does not implement Serializable.
 */
package com.zenneren.mobile.ta.android.json;

/**
 * Has no Serializable interface, so it cannot go through Java serialization the way the sibling
 * record classes can.
 */
public class VirtualHar {
    private String Id;
    private double Latitude;
    private double Longitude;
    /**
     * Primitive long, unlike SurroundingState's boxed LastUpdated, so an unset value reads as 0
     * and never as null.
     */
    private long LastUpdated;
    private String Message;
    private int Radius;
    /**
     * Accessed through isPushApproved and setPushApproved. It is false unless set.
     */
    private boolean IsPushApproved;
    /**
     * Kept as a raw string. Parsing it into a color is left to the caller.
     */
    private String RadiusColor;
    private double RadiusOpacity;

    /**
     * Only the app sets this field and the four below. Each starts as null, false or 0 until a
     * setter runs.
     */
    private String markerDetailData;
    private boolean isPlayed = false;
    private long playedTimestamp = 0;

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

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getRadius() {
        return Radius;
    }

    public void setRadius(int radius) {
        Radius = radius;
    }

    public boolean isPushApproved() {
        return IsPushApproved;
    }

    public void setPushApproved(boolean pushApproved) {
        IsPushApproved = pushApproved;
    }

    public String getRadiusColor() {
        return RadiusColor;
    }

    public void setRadiusColor(String radiusColor) {
        RadiusColor = radiusColor;
    }

    public double getRadiusOpacity() {
        return RadiusOpacity;
    }

    public void setRadiusOpacity(double radiusOpacity) {
        RadiusOpacity = radiusOpacity;
    }
}
