/*
 * Carries one forecast road segment: the roadway name, expected condition, reason and time frame,
 * and an encoded polyline with the colour and width used to draw it. None of its fields are
 * annotated, so under Gson's default naming the JSON keys must match the capitalized field names
 * exactly, such as "RoadCondition" and "Polyline".
 */
package com.zenneren.mobile.ta.android.json;

public class ForecastedDrivingPlacemark {
    private String Id;
    private String Roadway;
    private String RoadCondition;
    private String ForecastReason;
    private String TimeFrame;
    private String Polyline;
    private String Color;
    /**
     * A double, unlike the int widths in EventData, so fractional line widths survive parsing. An
     * absent key leaves 0.0.
     */
    private double Width;

    public String getRoadway() {
        return Roadway;
    }

    public void setRoadway(String roadway) {
        Roadway = roadway;
    }

    public String getRoadCondition() {
        return RoadCondition;
    }

    public void setRoadCondition(String roadCondition) {
        RoadCondition = roadCondition;
    }

    public String getForecastReason() {
        return ForecastReason;
    }

    public void setForecastReason(String forecastReason) {
        ForecastReason = forecastReason;
    }

    public String getTimeFrame() {
        return TimeFrame;
    }

    public void setTimeFrame(String timeFrame) {
        TimeFrame = timeFrame;
    }

    public String getPolyline() {
        return Polyline;
    }

    public void setPolyline(String polyline) {
        Polyline = polyline;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public double getWidth() {
        return Width;
    }

    public void setWidth(double width) {
        Width = width;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
