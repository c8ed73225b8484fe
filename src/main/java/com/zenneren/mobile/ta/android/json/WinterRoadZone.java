/*
 * Holds one zone record that Gson builds from JSON: identifying text, a status, a plain Color and
 * Width pair, and annotated polyline, color and width groups for the encoded and detour lines.
 * Annotated fields read either the capitalized or the lower-camel key and write the capitalized
 * one. The other fields bind only to a key that matches the field name exactly. Absent ints read
 * as 0 and absent strings as null. Like WinterRoad it implements Serializable, which WorkZone and
 * WreckedWind do not.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WinterRoadZone implements Serializable {
    private String Id;
    private String Roadway;
    private String Location;
    @SerializedName(value = "EncodedPolyline", alternate = "encodedPolyline")
    private String EncodedPolyline;
    /**
     * Width and Color carry no annotation, so a lower-camel "width" or "color" key is not bound
     * and leaves them at 0 and null.
     */
    private int Width;
    private String Color;
    private String Status;
    @SerializedName(value = "DetourPolyline", alternate = "detourPolyline")
    private String DetourPolyline;
    @SerializedName(value = "DetourColor", alternate = "detourColor")
    private String DetourColor;
    @SerializedName(value = "DetourWidth", alternate = "detourWidth")
    private int DetourWidth;
    @SerializedName(value = "EncodedColor", alternate = "encodedColor")
    private String EncodedColor;
    @SerializedName(value = "EncodedWidth", alternate = "encodedWidth")
    private int EncodedWidth;

    /**
     * An ordinary field, so Gson includes it on output and fills it when a payload has a
     * "markerDetailData" key. Otherwise it is set only through its setter.
     */
    private String markerDetailData;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRoadway() {
        return Roadway;
    }

    public void setRoadway(String roadway) {
        Roadway = roadway;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getEncodedPolyline() {
        return EncodedPolyline;
    }

    public void setEncodedPolyline(String encodedPolyline) {
        EncodedPolyline = encodedPolyline;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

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

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
