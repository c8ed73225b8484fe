/*
 * Describes one rail station record: an id, a position, a station name and source id, a
 * last-updated number, and one SeptaTrain entry for each direction. It implements Serializable and
 * carries the same overlap flags and marker detail string as the other records in this package.
 * Each method is an unchecked getter or setter.
 */
package com.zenneren.mobile.ta.android.json;

import java.io.Serializable;

public class Septa implements Serializable {

    /**
     * Primitive, unlike the boxed Id in ScenicByways and TollPlaza, so a missing key reads as 0
     * and cannot be told apart from a real 0.
     */
    private long Id;
    private double Latitude;
    private double Longitude;
    private String StationName;
    private String SourceId;
    private long LastUpdated;
    /**
     * Either direction may be null when the JSON omits it, so check before reading its delay
     * status or departure time.
     */
    private SeptaTrain NorthboundTrain;
    private SeptaTrain SouthboundTrain;
    /**
     * Both flags start false through the field initializers and change only when a caller sets
     * them.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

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

    public long getId() {
        return Id;
    }

    public void setId(long id) {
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

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        LastUpdated = lastUpdated;
    }

    public SeptaTrain getNorthboundTrain() {
        return NorthboundTrain;
    }

    public void setNorthboundTrain(SeptaTrain northboundTrain) {
        NorthboundTrain = northboundTrain;
    }

    public SeptaTrain getSouthboundTrain() {
        return SouthboundTrain;
    }

    public void setSouthboundTrain(SeptaTrain southboundTrain) {
        SouthboundTrain = southboundTrain;
    }

    private String markerDetailData;

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }

}
