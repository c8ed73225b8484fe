/*
 * Holds one truck-parking record as plain mutable state that Gson fills from JSON. Its getters and
 * setters do nothing beyond reading and assigning. Only the coordinates accept a lower-case key.
 * Every other JSON-backed field must match its capitalised Java name exactly under default naming.
 * Alongside the feed data it carries map-overlap flags, a detail string, and a played flag with a
 * timestamp, which callers set directly.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class TruckParking {

    /**
     * When reading, Gson accepts either "Latitude" or "latitude"; when writing it always emits
     * "Latitude". A record with neither key keeps 0.0, because a primitive double cannot be null.
     */
    @SerializedName(value = "Latitude", alternate = {"latitude"})
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = {"longitude"})
    private double Longitude;
    /**
     * This field has no annotation, so under default naming the key must be exactly "Name". A
     * lower-case "name" is ignored and the field stays null. The same holds for each plain String
     * field below.
     */
    private String Name;
    /**
     * Space counts are kept as text exactly as received, so callers must parse them and handle
     * null or non-numeric values before doing any arithmetic or comparison.
     */
    private String AvailableParkingSpaces;
    private String TotalParkingSpaces;
    private String Trend;
    private String Amenities;
    private String Open;
    private String FacilityName;
    private String Roadway;
    private String Address;
    /**
     * TotalSpaces and TotalParkingSpaces are separate keys with separate accessors, and neither is
     * copied into the other here.
     */
    private String TotalSpaces;
    private String County;
    private String StatusDescription;
    private String CustomerWebSite;
    /**
     * These flags start false through their initialisers, and Gson keeps those values because it
     * can call the class's implicit no-argument constructor. The flags are not transient, so Gson
     * also reads and writes them under their Java names when present.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    private String markerDetailData;
    /**
     * isPlayed and playedTimestamp are independent: setting one does not touch the other.
     * playedTimestamp stays 0 until its setter runs, and this class fixes no unit for it.
     */
    private boolean isPlayed = false;
    private long playedTimestamp = 0;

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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTotalSpaces() {
        return TotalSpaces;
    }

    public void setTotalSpaces(String totalSpaces) {
        TotalSpaces = totalSpaces;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public String getCustomerWebSite() {
        return CustomerWebSite;
    }

    public void setCustomerWebSite(String customerWebSite) {
        CustomerWebSite = customerWebSite;
    }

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

    public String getFacilityName() {
        return FacilityName;
    }

    public void setFacilityName(String facilityName) {
        FacilityName = facilityName;
    }

    public String getRoadway() {
        return Roadway;
    }

    public void setRoadway(String roadway) {
        Roadway = roadway;
    }

    public String getTotalParkingSpaces() {
        return TotalParkingSpaces;
    }

    public void setTotalParkingSpaces(String totalParkingSpaces) {
        TotalParkingSpaces = totalParkingSpaces;
    }

    public String getAvailableParkingSpaces() {
        return AvailableParkingSpaces;
    }

    public void setAvailableParkingSpaces(String availableParkingSpaces) {
        AvailableParkingSpaces = availableParkingSpaces;
    }

    public String getTrend() {
        return Trend;
    }

    public void setTrend(String trend) {
        Trend = trend;
    }

    public String getOpen() {
        return Open;
    }

    public void setOpen(String open) {
        Open = open;
    }

    public String getAmenities() {
        return Amenities;
    }

    public void setAmenities(String amenities) {
        Amenities = amenities;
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

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
