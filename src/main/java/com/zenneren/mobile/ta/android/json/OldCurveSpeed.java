/*
 * Holds one curve-speed record parsed by Gson, with its coordinates, speed and polyline text, plus
 * local state for playback and marker overlap. The played flag and timestamp start as false and 0
 * and change only through their setters, so a caller can record when an item was handled and check
 * it later. Getters return fields exactly as stored, with no conversion.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class OldCurveSpeed {

    private String ObjectID;

    /**
     * Gson reads this from a JSON number; a fractional value such as 35.5 fails int parsing, and
     * an absent key leaves 0.
     */
    private int Speed;

    /**
     * Kept as the raw string; no decoding happens in this class.
     */
    private String Polyline;

    private String DataSource;

    private String markerDetailData;

    /**
     * Accepts "Latitude" or "latitude" on read and writes "Latitude"; absent means 0.0.
     */
    @SerializedName(value = "Latitude", alternate = {"latitude"})

    private double Latitude;

    @SerializedName(value = "Longitude", alternate = {"longitude"})

    private double Longitude;

    private boolean isPlayed = false;

    /**
     * 0 means never set; its unit is whatever the caller passes to setPlayedTimestamp.
     */
    private long playedTimestamp = 0l;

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


    /**
     * Not transient, so a default Gson instance reads and writes these flags too.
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


    public String getObjectID() {

        return ObjectID;

    }


    public void setObjectID(String objectID) {

        ObjectID = objectID;

    }


    public int getSpeed() {

        return Speed;

    }


    public void setSpeed(int speed) {

        Speed = speed;

    }


    public String getPolyline() {

        return Polyline;

    }


    public void setPolyline(String polyline) {

        Polyline = polyline;

    }


    public String getDataSource() {

        return DataSource;

    }


    public void setDataSource(String dataSource) {

        DataSource = dataSource;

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


    public String getMarkerDetailData() {

        return markerDetailData;

    }


    public void setMarkerDetailData(String markerDetailData) {

        this.markerDetailData = markerDetailData;

    }


}
