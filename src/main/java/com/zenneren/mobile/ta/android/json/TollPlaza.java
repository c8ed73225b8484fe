/*
 * Describes a toll plaza: a boxed id, a position, and name, direction, route, mile post and
 * website strings, plus the overlap flags and marker detail string the other records here carry.
 * It implements Serializable, and each field it holds is a String, a primitive or a Long.
 * Accessors store and return values with no checks.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TollPlaza implements Serializable {

    /**
     * Boxed, so an absent Id stays null instead of reading as 0.
     */
    private Long Id;
    /**
     * Reads Latitude or latitude; a missing key leaves 0.0, which is also a valid coordinate, so
     * absence cannot be told apart from it.
     */
    @SerializedName(alternate = "latitude", value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = "longitude", value = "Longitude")
    private double Longitude;
    private String Name;
    private String Direction;
    private String Route;
    /**
     * Kept as a String, so any text the JSON holds is accepted with no numeric parsing.
     */
    private String MilePost;
    private String Website;
    /**
     * These start false through the initializers, which still apply when Gson creates the object
     * through the no-arg constructor.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getRoute() {
        return Route;
    }

    public void setRoute(String route) {
        Route = route;
    }

    public String getMilePost() {
        return MilePost;
    }

    public void setMilePost(String milePost) {
        MilePost = milePost;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    private String markerDetailData;

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
