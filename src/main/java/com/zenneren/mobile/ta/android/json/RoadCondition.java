package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class RoadCondition {
    //$variable<String>: Unique identifier for the road condition
    private String ID;
    //$variable<String>: Text description of the road condition
    private String Description;
    //$variable<String>: Encoded polyline of the road condition
    private String EncodedPolyline;
    //$variable<String>: Road condition value
    private String Condition;
    //$variable<String>: Display color of the road condition
    private String Color;
    //$variable<Integer>: Line width when drawing the polyline of the road condition
    private int Width;
    //$variable<Long>: Last time that the road condition was updated
    private long LastUpdated;

    /**
     * Initialised here so a payload without this key leaves an empty list rather than null. Gson
     * calls the implicit no-argument constructor, which runs this initialiser.
     */
    private ArrayList<Point> intermediatePoints = new ArrayList<>();

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getEncodedPolyline() {
        return EncodedPolyline;
    }

    public void setEncodedPolyline(String encodedPolyline) {
        EncodedPolyline = encodedPolyline;
    }

    public String getCondition() {
        return Condition;
    }

    public void setCondition(String condition) {
        Condition = condition;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        LastUpdated = lastUpdated;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    /**
     * setPlayed does not touch playedTimestamp, so callers must update both. The timestamp is 0
     * until set.
     */
    private boolean isPlayed = false;
    private long playedTimestamp = 0;

    public long getPlayedTimestamp() {
        return playedTimestamp;
    }

    public void setPlayedTimestamp(long playedTimestamp) {
        this.playedTimestamp = playedTimestamp;
    }

    /**
     * Returns the live list, so anything a caller adds changes this object. setIntermediatePoints
     * accepts null, and after that this getter returns null.
     */
    public ArrayList<Point> getIntermediatePoints() {
        return intermediatePoints;
    }

    public void setIntermediatePoints(ArrayList<Point> intermediatePoints) {
        this.intermediatePoints = intermediatePoints;
    }
}
