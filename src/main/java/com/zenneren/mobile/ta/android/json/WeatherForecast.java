/*
 * Holds one forecast point for Gson binding, with plain getters and setters. Only Latitude and
 * Longitude accept a lowercase alternate. The other fields bind to keys spelled exactly as their
 * Java names, such as "Id" and "NationalWeatherService". The overlap flags and marker-detail
 * string are mutable state beside the feed data.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeatherForecast {

    /**
     * Bound to "Id" only, with no alternate spelling. An "ID" key, as read by the alert class,
     * would leave this null.
     */
    private String Id;
    private String City;
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    private String Description;
    /**
     * Primitive long, so it reads 0 when "TimeStamp" is missing.
     */
    private long TimeStamp;
    private ArrayList<CameraOnEventView> Views;
    /**
     * Both overlap flags start false and change only through their setters or matching JSON keys.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public ArrayList<CameraOnEventView> getViews() {
        return Views;
    }


    public void setViews(ArrayList<CameraOnEventView> views) {
        Views = views;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }


    public void setTimeStamp(long timeStamp) {
        TimeStamp = timeStamp;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    private String markerDetailData;

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }

    /**
     * Bound to the exact key "NationalWeatherService" and kept as plain text.
     */
    private String NationalWeatherService;

    public String getNationalWeatherService() {
        return NationalWeatherService;
    }

    public void setNationalWeatherService(String nationalWeatherService) {
        NationalWeatherService = nationalWeatherService;
    }
}
