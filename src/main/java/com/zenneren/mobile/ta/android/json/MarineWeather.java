/*
 * Holds one marine forecast location mapped from JSON by Gson: an id, type, place name,
 * coordinates, and five lists of ForecastInfo entries for regular, extended, wave, warning and ice
 * data. Alongside these sit marker text and two overlap flags, changed only through their setters
 * or by Gson. Each list getter hands back the stored list itself, so a caller that modifies it
 * changes this object.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarineWeather {

    /**
     * Id, Type and Location have no alternate spelling, so their JSON keys must match these names
     * exactly.
     */
    private String Id;
    private String Type;
    private String Location;
    /**
     * Primitive doubles, so a missing coordinate reads as 0.0. Either capitalisation of the key is
     * accepted on input.
     */
    @SerializedName(alternate = {"latitude"}, value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = {"longitude"}, value = "Longitude")
    private double Longitude;
    private String markerDetailData;
    /**
     * These five lists have no access modifier, so classes in this package can reach them
     * directly. Gson still maps them and leaves any absent list null, so callers must check before
     * iterating.
     */
    ArrayList<ForecastInfo> RegularForecast;
    ArrayList<ForecastInfo> ExtendedForecast;
    ArrayList<ForecastInfo> WaveForecast;
    ArrayList<ForecastInfo> Warning;
    ArrayList<ForecastInfo> IceForecast;


    /**
     * Both overlap flags start false, and Gson also reads them if matching keys appear, since
     * neither is transient.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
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

    public ArrayList<ForecastInfo> getExtendedForecast() {
        return ExtendedForecast;
    }

    public void setExtendedForecast(ArrayList<ForecastInfo> extendedForecast) {
        ExtendedForecast = extendedForecast;
    }

    public ArrayList<ForecastInfo> getWaveForecast() {
        return WaveForecast;
    }

    public void setWaveForecast(ArrayList<ForecastInfo> waveForecast) {
        WaveForecast = waveForecast;
    }

    public ArrayList<ForecastInfo> getWarning() {
        return Warning;
    }

    public void setWarning(ArrayList<ForecastInfo> warning) {
        Warning = warning;
    }

    public ArrayList<ForecastInfo> getIceForecast() {
        return IceForecast;
    }

    public void setIceForecast(ArrayList<ForecastInfo> iceForecast) {
        IceForecast = iceForecast;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    public ArrayList<ForecastInfo> getRegularForecast() {
        return RegularForecast;
    }

    public void setRegularForecast(ArrayList<ForecastInfo> regularForecast) {
        RegularForecast = regularForecast;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
