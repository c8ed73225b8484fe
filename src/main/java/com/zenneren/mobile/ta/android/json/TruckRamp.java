/*
 * Holds one truck-ramp record as mutable fields that Gson fills from JSON, with plain getters and
 * setters and no validation. Comment, Latitude, Longitude and Description accept a lower-case
 * alternate key. The remaining fields need an exact capitalised match. Map-overlap flags and a
 * detail string ride along beside the feed data.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class TruckRamp {

    /**
     * Id is a primitive int, so a record with no Id key reads as 0, which cannot be told apart
     * from a real id of 0.
     */
    private int Id;
    private String Name;
    private String Roadway;
    @SerializedName(value = "Comment", alternate = {"comment"})
    private String Comment;
    /**
     * Grade and elevation values are kept as text exactly as received, and nothing here checks or
     * converts them.
     */
    private String SteepGrade;
    private String MaxGrade;
    private String MaxElevation;
    @SerializedName(value = "Latitude", alternate = {"latitude"})
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = {"longitude"})
    private double Longitude;
    @SerializedName(value = "Description", alternate = {"description"})
    private String Description;
    /**
     * Both flags start false and, since they are not transient, Gson also reads and writes them
     * under their Java names.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    /**
     * This field is not derived from the other fields here; it holds whatever its setter last
     * received, or null.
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

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRoadway() {
        return Roadway;
    }

    public void setRoadway(String roadway) {
        Roadway = roadway;
    }

    public String getSteepGrade() {
        return SteepGrade;
    }

    public void setSteepGrade(String steepGrade) {
        SteepGrade = steepGrade;
    }

    public String getMaxGrade() {
        return MaxGrade;
    }

    public void setMaxGrade(String maxGrade) {
        MaxGrade = maxGrade;
    }

    public String getMaxElevation() {
        return MaxElevation;
    }

    public void setMaxElevation(String maxElevation) {
        MaxElevation = maxElevation;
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

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
