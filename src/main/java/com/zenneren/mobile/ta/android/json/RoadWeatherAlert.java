/*
 * Holds one road-weather alert read by Gson: an id, a title, a description, a position, and a list
 * of CameraOnEventView views. Unlike RestArea and Restriction, it does not implement Serializable.
 * Four client-side fields, the overlap pair and the played flag with its timestamp, start at false
 * or 0, and markerDetailData starts at null. They change only through their setters, or through
 * JSON keys with those exact names.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoadWeatherAlert {
    /**
     * The two overlap flags are set independently; neither setter updates the other.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    /**
     * The played flag and its timestamp are separate fields, so setting one leaves the other
     * unchanged.
     */
    private boolean isPlayed = false;
    private long playedTimestamp = 0;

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

    //$variable<String>: Alert identifier
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    //$variable<String>: Alert title
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    //$variable<String>: Alert description
    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    //$variable<double>: Location Latitude
    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    //$variable<double>: Location Longitude
    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    /**
     * Returns the stored list reference, or null when the JSON has no Views key.
     */
    public ArrayList<CameraOnEventView> getViews() {
        return Views;
    }

    public void setViews(ArrayList<CameraOnEventView> views) {
        Views = views;
    }

    private String Id;
    private String Title;
    private String Description;
    /**
     * Both coordinates accept the capitalized or lower-case key on read, are written capitalized,
     * and default to 0.0 when absent.
     */
    @SerializedName(alternate = {"latitude"},value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = {"longitude"},value = "Longitude")
    private double Longitude;
    private ArrayList<CameraOnEventView> Views;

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

    /**
     * Unannotated, so Gson would also fill it from a markerDetailData key and write it back out on
     * serialization.
     */
    private String markerDetailData;

}
