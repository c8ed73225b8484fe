/*
 * Holds one truck inspection station record: name, region, coordinates, highway, direction, mile
 * marker, location, roadway, contact information, station type, WIM and aerial view text. It also
 * carries two overlap flags and a marker detail string. Only Latitude and Longitude carry
 * SerializedName, each with a lower-case alternate. Every accessor simply reads or writes one
 * field, with no checks or conversion.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class TruckInspection {
    private String Name;
    private String Region;
    /**
     * Gson accepts Latitude or latitude here and writes Latitude back out; Longitude below works
     * the same way.
     */
    @SerializedName(alternate = {"latitude"}, value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = {"longitude"}, value = "Longitude")
    private double Longitude;
    private String Highway;
    private String Direction;
    /**
     * MileMarker is kept as a String rather than a number, so it needs parsing before any
     * arithmetic or numeric sorting.
     */
    private String MileMarker;
    private String Location;
    private String Roadway;
    private String ContactInformation;
    private String StationType;
    private String WIM;
    private String AerialView;
    /**
     * Both flags start false. They are separate fields, and no method here derives one from the
     * other.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    /**
     * The detail string starts null and is returned exactly as last set.
     */
    private String markerDetailData;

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

    public String getName() {
        return Name;
    }

    public String getAerialView() {return this.AerialView; }

    public void setAerialView(String AerialView) { this.AerialView = AerialView; }

    public String getWIM() {return this.WIM; }

    public void setWIM(String WIM) { this.WIM = WIM; }

    public String getStationType() {return this.StationType; }

    public void setStationType(String StationType) { this.StationType = StationType; }

    public String getRoadway() {return this.Roadway; }

    public void setRoadway(String Roadway) { this.Roadway = Roadway; }

    public void setName(String name) { this.Name = name; }

    public String getHighway() {
        return Highway;
    }

    public void setHighway(String highway) {
        Highway = highway;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getContactInformation() {
        return ContactInformation;
    }

    public void setContactInformation(String contactInformation) {
        ContactInformation = contactInformation;
    }

    public String getRegion() {
        return this.Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public double getLatitude() {
        return this.Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public double getLongitude() {
        return this.Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public String getMileMarker() {
        return MileMarker;
    }

    public void setMileMarker(String mileMarker) {
        MileMarker = mileMarker;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
