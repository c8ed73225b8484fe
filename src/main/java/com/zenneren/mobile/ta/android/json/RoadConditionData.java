package com.zenneren.mobile.ta.android.json;

/**
 * Naming works as in RoadCondition: keys must match the capitalised field names, and any missing
 * key leaves its field null.
 */
public class RoadConditionData {

    //$variable<String>: Location description
    private String LocationDescription;
    //$variable<String>: Encoded polyline of the road condition
    private String EncodedPolyline;
    //$variable<String>: Display color of the road condition at this location
    private String Color;

    public String getLocationDescription() {
        return LocationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        LocationDescription = locationDescription;
    }

    public String getEncodedPolyline() {
        return EncodedPolyline;
    }

    public void setEncodedPolyline(String encodedPolyline) {
        EncodedPolyline = encodedPolyline;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }
}
