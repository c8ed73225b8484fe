/*
 * Holds one mountain pass record as Gson builds it from JSON, plus two overlap flags that start
 * false and change only through their setters. Every getter and setter passes its field through
 * unchanged, with no checks or copying, so the lists returned by getViews and getSensorData are
 * the same objects held here. Fields without a SerializedName annotation rely on Gson's default
 * naming, so keys such as "MaxElevation" or "WtaId" must match the field spelling and case
 * exactly.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class MountainPass {

    private String Id;

    private String Name;

    private String Roadway;

    /**
     * Elevation and grade are kept as text, so no number parsing happens here and any units or
     * symbols in the feed come through as sent.
     */
    private String MaxElevation;

    private String MaxGradePercentage;

    private String Direction;

    private String CameraId;

    private String LocationDescription;

    /**
     * Null when the JSON has no Views key, so callers must check before iterating.
     */
    private ArrayList<GroupedCameras> Views;

    private String RoadConditions;

    /**
     * Spelled in lower camel case, unlike its neighbours, so under default naming Gson matches the
     * key markerDetailData.
     */
    private String markerDetailData;

    /**
     * Each map is one JSON object whose values Gson reads as strings; an empty array gives an
     * empty list, while an absent key leaves null.
     */
    private ArrayList<HashMap<String, String>> SensorData;

    /**
     * Gson reads either "Latitude" or "latitude" and writes "Latitude"; if neither key appears the
     * value stays 0.0, which looks the same as a real zero coordinate.
     */
    @SerializedName(value = "Latitude", alternate = {"latitude"})

    private double Latitude;

    @SerializedName(value = "Longitude", alternate = {"longitude"})

    private double Longitude;

    /**
     * A primitive int, so an absent or null key leaves 0.
     */
    private int WtaId;


    /**
     * Both flags are not transient, so a default Gson instance also reads and writes them under
     * these exact field names.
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


    public String getId() {

        return Id;

    }


    public void setId(String id) {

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


    public String getMaxElevation() {

        return MaxElevation;

    }


    public void setMaxElevation(String maxElevation) {

        MaxElevation = maxElevation;

    }


    public String getMaxGradePercentage() {

        return MaxGradePercentage;

    }


    public void setMaxGradePercentage(String maxGradePercentage) {

        MaxGradePercentage = maxGradePercentage;

    }


    public String getDirection() {

        return Direction;

    }


    public void setDirection(String direction) {

        Direction = direction;

    }


    public String getCameraId() {

        return CameraId;

    }


    public void setCameraId(String cameraId) {

        CameraId = cameraId;

    }


    public String getLocationDescription() {

        return LocationDescription;

    }


    public void setLocationDescription(String locationDescription) {

        LocationDescription = locationDescription;

    }


    public String getRoadConditions() {

        return RoadConditions;

    }


    public void setRoadConditions(String roadConditions) {

        RoadConditions = roadConditions;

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


    public int getWtaId() {

        return WtaId;

    }


    public void setWtaId(int wtaId) {

        WtaId = wtaId;

    }


    public ArrayList<GroupedCameras> getViews() {

        return Views;

    }


    public void setViews(ArrayList<GroupedCameras> views) {

        Views = views;

    }


    public ArrayList<HashMap<String, String>> getSensorData() {

        return SensorData;

    }


    public void setSensorData(ArrayList<HashMap<String, String>> sensorData) {

        SensorData = sensorData;

    }


    public String getMarkerDetailData() {

        return markerDetailData;

    }


    public void setMarkerDetailData(String markerDetailData) {

        this.markerDetailData = markerDetailData;

    }


}
