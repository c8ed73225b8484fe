/*
 * Holds one scenic byway record as Gson maps it from JSON: a position, roadway name and
 * description, a list of polyline strings with their drawing color, width and fill alpha, and a
 * last-updated number. Two overlap flags and a marker detail string are kept alongside, with
 * nothing tying them to the other fields. Each method is a plain getter or setter with no checks,
 * so callers own any validation.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScenicByways {

    /**
     * Boxed, so it stays null when the JSON has no Id key, where a primitive would read as 0.
     */
    private Long Id;
    /**
     * Gson accepts either the capitalized or the lowercase key when reading and writes the
     * capitalized one; a missing key leaves 0.0.
     */
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    private String RoadwayName;
    private String Description;
    private ArrayList<String> Polylines;
    private String PolylineColor;
    private int PolylineWidth;
    private int PolygonFillAlpha;
    private long LastUpdated;
    /**
     * These start as false because Gson builds the object through the implicit no-arg constructor,
     * so the initializers hold whenever the JSON omits these keys.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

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

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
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

    public String getRoadwayName() {
        return RoadwayName;
    }

    public void setRoadwayName(String roadwayName) {
        RoadwayName = roadwayName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object; it
     * is null, not empty, when the JSON had no Polylines.
     */
    public ArrayList<String> getPolylines() {
        return Polylines;
    }

    public void setPolylines(ArrayList<String> polylines) {
        Polylines = polylines;
    }

    public String getPolylineColor() {
        return PolylineColor;
    }

    public void setPolylineColor(String polylineColor) {
        PolylineColor = polylineColor;
    }

    public int getPolylineWidth() {
        return PolylineWidth;
    }

    public void setPolylineWidth(int polylineWidth) {
        PolylineWidth = polylineWidth;
    }

    public int getPolygonFillAlpha() {
        return PolygonFillAlpha;
    }

    public void setPolygonFillAlpha(int polygonFillAlpha) {
        PolygonFillAlpha = polygonFillAlpha;
    }

    public long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        LastUpdated = lastUpdated;
    }

    private String markerDetailData;

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
