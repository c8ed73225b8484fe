/*
 * Describes one event placed on the map: an id, a name, free-form data text, a position, and two
 * optional encoded polylines (a detour and a main line), each with a colour and width. Coordinates
 * and polyline fields accept either capitalized or lower-camel keys on input, but Gson writes them
 * back capitalized. Play state, overlap flags and marker detail data are held alongside and are
 * only stored and returned here.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class EventData {
    private String id;
    private String eventName;
    private String data;
    /**
     * "Latitude" and "latitude" both map to this field. If a payload holds both, Gson keeps
     * whichever it reads last.
     */
    @SerializedName(value = "Latitude", alternate = {"latitude"})
    private double latitude;
    @SerializedName(value = "Longitude", alternate = {"longitude"})
    private double longitude;
    /**
     * The play fields start at false and 0 and change only through their setters. A timestamp of 0
     * therefore means the setter was never called or was called with 0.
     */
    private boolean isPlayed = false;
    private long playedTimestamp = 0;
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    /**
     * Each polyline, colour and width group is optional. Absent strings stay null and absent
     * widths stay 0.
     */
    @SerializedName(value = "DetourPolyline", alternate = {"detourPolyline"})
    private String DetourPolyline;

    @SerializedName(value = "DetourColor", alternate = {"detourColor"})
    private String DetourColor;

    @SerializedName(value = "DetourWidth", alternate = {"detourWidth"})
    private int DetourWidth;

    /**
     * This value is written back under the capitalized key even when it was read from
     * "encodedPolyline", so a round trip through Gson changes the key's case.
     */
    @SerializedName(value = "EncodedPolyline", alternate = {"encodedPolyline"})
    private String EncodedPolyline;

    @SerializedName(value = "EncodedColor", alternate = {"encodedColor"})
    private String EncodedColor;

    @SerializedName(value = "EncodedWidth", alternate = {"encodedWidth"})
    private int EncodedWidth;

    public String getDetourPolyline() {
        return DetourPolyline;
    }

    public void setDetourPolyline(String detourPolyline) {
        DetourPolyline = detourPolyline;
    }

    public String getDetourColor() {
        return DetourColor;
    }

    public void setDetourColor(String detourColor) {
        DetourColor = detourColor;
    }

    public int getDetourWidth() {
        return DetourWidth;
    }

    public void setDetourWidth(int detourWidth) {
        DetourWidth = detourWidth;
    }

    public String getEncodedPolyline() {
        return EncodedPolyline;
    }

    public void setEncodedPolyline(String encodedPolyline) {
        EncodedPolyline = encodedPolyline;
    }

    public String getEncodedColor() {
        return EncodedColor;
    }

    public void setEncodedColor(String encodedColor) {
        EncodedColor = encodedColor;
    }

    public int getEncodedWidth() {
        return EncodedWidth;
    }

    public void setEncodedWidth(int encodedWidth) {
        EncodedWidth = encodedWidth;
    }


    /**
     * A plain string, as in the other marker models here, stored and returned unchanged.
     */
    private String markerDetailData;

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
