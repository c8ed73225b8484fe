/*
 * Holds one point along a map path: the lane and point numbers that identify it, its x and y
 * coordinates, width, bearing, distance, and the text and voice strings tied to it. The fields are
 * public and each accessor only reads or writes one of them; equality is keyed on the lane number
 * and point number pair.
 */
package com.calvebex.travelsafely.lib.models;

public class MapPathEntry {
    public int aiMapLaneNumber;
    public int bearing;
    public int distance;
    public int mapNodePointNumber;
    public int mapNodePointWidth;
    public double mapNodePointX;
    public double mapNodePointY;
    /**
     * Both strings start null and are never filled from the numeric fields.
     */
    public String mapRRLaneActiveText;
    public String mapRRLaneActiveVoice;


    public int getAiMapLaneNumber() {
        return aiMapLaneNumber;
    }


    public int getBearing() {
        return bearing;
    }


    public int getDistance() {
        return distance;
    }


    public int getMapNodePointNumber() {
        return mapNodePointNumber;
    }


    public int getMapNodePointWidth() {
        return mapNodePointWidth;
    }


    public double getMapNodePointX() {
        return mapNodePointX;
    }


    public double getMapNodePointY() {
        return mapNodePointY;
    }


    public String getMapRRLaneActiveText() {
        return mapRRLaneActiveText;
    }


    public String getMapRRLaneActiveVoice() {
        return mapRRLaneActiveVoice;
    }


    public void setAiMapLaneNumber(int aiMapLaneNumber) {
        this.aiMapLaneNumber = aiMapLaneNumber;
    }


    public void setBearing(int bearing) {
        this.bearing = bearing;
    }


    public void setDistance(int distance) {
        this.distance = distance;
    }


    public void setMapNodePointNumber(int mapNodePointNumber) {
        this.mapNodePointNumber = mapNodePointNumber;
    }


    public void setMapNodePointWidth(int mapNodePointWidth) {
        this.mapNodePointWidth = mapNodePointWidth;
    }


    public void setMapNodePointX(double mapNodePointX) {
        this.mapNodePointX = mapNodePointX;
    }


    public void setMapNodePointY(double mapNodePointY) {
        this.mapNodePointY = mapNodePointY;
    }


    public void setMapRRLaneActiveText(String mapRRLaneActiveText) {
        this.mapRRLaneActiveText = mapRRLaneActiveText;
    }


    public void setMapRRLaneActiveVoice(String mapRRLaneActiveVoice) {
        this.mapRRLaneActiveVoice = mapRRLaneActiveVoice;
    }

    /**
     * Two entries are equal only when both aiMapLaneNumber and mapNodePointNumber match: lane 2
     * point 5 equals any other lane 2 point 5 entry whatever its coordinates, bearing or texts,
     * but not lane 3 point 5.
     */
    @Override
    public boolean equals(Object anObject) {
        if (!(anObject instanceof MapPathEntry)) {
            return false;
        } else {
            MapPathEntry other = (MapPathEntry) anObject;

            return (
                    (aiMapLaneNumber == other.getAiMapLaneNumber()) &&
                            (other.getMapNodePointNumber() == mapNodePointNumber)
            );
        }


    }
}
