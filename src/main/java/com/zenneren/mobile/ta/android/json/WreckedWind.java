/*
 * Holds one record that Gson builds from JSON: location text, a list of detail strings, a status,
 * a coordinate pair, an update time, and polyline, color and width groups. It also carries app-set
 * state in the overlap flags and markerDetailData. A field without @SerializedName binds only to a
 * key spelled exactly like the field. An annotated field also accepts the lower-camel key on
 * input. Every numeric field here is primitive, so an absent key reads as 0 or 0.0 and never as
 * null. The class does not implement Serializable.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WreckedWind {
    private String Location;
    private String Organization;
    private String RoadwayName;
    /**
     * Null when the key is absent. getDetails returns this same list, not a copy, so callers share
     * and can change it.
     */
    private ArrayList<String> Details;
    /**
     * Primitive long, unlike the boxed LastUpdated in WinterRoad and WorkZone. A missing key
     * therefore reads as 0 and getLastUpdated cannot throw on unboxing.
     */
    private long LastUpdated;
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    private String Status;
    private String Comment;
    private String Description;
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
     * Not transient, so Gson includes it on output and fills it from a "markerDetailData" key when
     * one is present.
     */
    private String markerDetailData;

    /**
     * Both flags start false and change only through their setters. They are also written and read
     * by Gson under their own names.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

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

    /**
     * Declared among the accessors but treated like any other field. It has no annotation, so only
     * the exact key "ID" binds, not the "Id" spelling that WorkZone also accepts.
     */
    private String ID;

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

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public ArrayList<String> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<String> details) {
        Details = details;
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
