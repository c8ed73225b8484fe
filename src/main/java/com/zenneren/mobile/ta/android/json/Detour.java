/*
 * Carries the drawing data for one detour: two polyline strings, each with its own colour and
 * width, plus an id and marker detail text, all plain fields for Gson. ID and the three Encoded
 * fields accept an alternate key spelling when parsed. The three Detour fields and
 * markerDetailData have no annotation, so they match only keys equal to their exact field names.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class Detour {

    @SerializedName(value="ID", alternate={"Id"})
    private String ID;
    @SerializedName(value="EncodedPolyline", alternate={"encodedPolyline"})
    private String EncodedPolyline;

    /**
     * Unlike the matching field in Construction, this has no lower-case alternate, so the key
     * "detourPolyline" is not read into it.
     */
    private String DetourPolyline;


    @SerializedName(value="EncodedWidth", alternate={"encodedWidth"})
    private int EncodedWidth;

    private String DetourColor;

    /**
     * Primitive int, so an absent key leaves the width at 0; DetourColor then stays null.
     */
    private int DetourWidth;
    @SerializedName(value="EncodedColor", alternate={"encodedColor"})
    private String EncodedColor;
    private String markerDetailData;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
