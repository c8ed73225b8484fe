/*
 * Mutable holder for one map's data: intersection identity and position, current lane and point
 * values, the lane list, and three pairs of path-entry and node-point lists for the forward,
 * reverse and railroad paths. Every field is public, so the getters and setters are a second route
 * to the same state and add no checks or copying. Instances reach callers through
 * TsAPICallback.getApiMapDataForDeviceFinder and through MapFileStatusData.mapData. Nothing here
 * is synchronized, so an object shared across threads has no locking of its own.
 */
package com.calvebex.travelsafely.lib.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The MapData class represents a single core map object, aggregating various components, such as
 * intersections, lanes, and path information, into a cohesive structure.
 */
public class MapData {
    /**
     * Lane and point counters are boxed Integers starting at 0, so a setter may store null, and a
     * later unboxing read would then throw NullPointerException.
     */
    public Integer laneNumber = 0;
    public Integer pointWidth = 0;
    /**
     * Kept apart from laneNumber; nothing here copies the old lane into it when the lane changes,
     * so the caller sets both.
     */
    public Integer prevLaneNumber = 0;

    /**
     * Starts at -1 rather than 0, so a fresh object can be told apart from one whose id was set to
     * 0.
     */
    public Integer intersectionId = -1;
    public Integer intersectionIndex = 0;
    /**
     * Has no initializer, so it is null until setMapIntersectionLaneWidth runs; unboxing it, for
     * example into the int laneWidth of TsManagerListener.onIntersectionDetected, would throw
     * NullPointerException.
     */
    public Integer intersectionLaneWidth;

    /**
     * Boxed Doubles default to 0.0, so a fresh object reads as latitude 0.0 and longitude 0.0
     * rather than as missing.
     */
    public Double pointX = 0.0;
    public Double pointY = 0.0;
    public Double intersectionLatitude = 0.0;
    public Double intersectionLongitude = 0.0;

    /**
     * Has no initializer and so starts false.
     */
    public boolean metric;

    public long timeStamp = 0;

    public String intersectionName = "";
    public String pedStopArea = "";
    /**
     * type and speed also default to -1, while radius defaults to 0.
     */
    public Integer type = -1;
    public Integer speed = -1;
    public Integer radius = 0;

    //FORWARD
    public List<MapPathEntry> pathEntryList = new ArrayList<>();
    /**
     * Forward path entries and node points are kept in two separate lists; nothing here keeps
     * their sizes in step.
     */
    public List<MapNodePointStruct> nodePointStructList = new ArrayList<>();
    //REVERSE
    public List<MapPathEntry> revPathEntryList = new ArrayList<>();
    /**
     * Same pairing for the reverse direction.
     */
    public List<MapNodePointStruct> revNodePointStructList = new ArrayList<>();
    //Railroad
    public List<MapPathEntry> rrPathEntryList = new ArrayList<>();
    /**
     * Same pairing for the railroad path.
     */
    public List<MapNodePointStruct> rrNodePointStructList = new ArrayList<>();

    /**
     * Holds all lane structs, while lanesStruct below holds a single one; the two fields are
     * independent.
     */
    public List<MapLanesStruct> lanesStructList = new ArrayList<>();

    //sub objects
    public MapNodePointStruct nodePointStruct = new MapNodePointStruct();
    /**
     * A plain flag, default false, read through isIDistanceConflict and written through
     * setIDistanceConflict.
     */
    public boolean distanceConflict = false;
    /**
     * Each MapData builds its own MapNodePointStruct, MapPathEntry, AIMapLanesDetail and
     * MapLanesStruct, so these start non-null unless a setter stores null.
     */
    public MapPathEntry pathEntry = new MapPathEntry();
    public AIMapLanesDetail aiMapLanesDetail = new AIMapLanesDetail();
    public MapLanesStruct lanesStruct = new MapLanesStruct();

    public AIMapLanesDetail getAiMapLanesDetail() {
        return aiMapLanesDetail;
    }

    public boolean isIDistanceConflict() {
        return distanceConflict;
    }

    /**
     * Returns the live list, not a copy; adding to it changes this object's lanes directly.
     */
    public List<MapLanesStruct> getMapLanesStructList() {
        return lanesStructList;
    }

    /**
     * Returns -1 until an id is set.
     */
    public Integer getMapIntersectionID() {
        return intersectionId;
    }

    public Integer getMapIntersectionIndex() {
        return intersectionIndex;
    }

    public Integer getMapIntersectionLaneWidth() {
        // Returns null if no width was ever set.
        return intersectionLaneWidth;
    }

    public Double getMapIntersectionLatitude() {
        return intersectionLatitude;
    }

    public Double getMapIntersectionLongitude() {
        return intersectionLongitude;
    }

    public String getMapIntersectionName() {
        return intersectionName;
    }

    public Integer getMapLaneNumber() {
        return laneNumber;
    }

    public MapLanesStruct getMapLanesStruct() {
        return lanesStruct;
    }

    public MapNodePointStruct getMapNodePointStruct() {
        return nodePointStruct;
    }

    public List<MapNodePointStruct> getMapNodePointStructList() {
        return nodePointStructList;
    }

    public MapPathEntry getMapPathEntry() {
        return pathEntry;
    }

    public List<MapPathEntry> getMapPathEntryList() {
        return pathEntryList;
    }

    public Integer getMapPointWidth() {
        return pointWidth;
    }

    public Double getMapPointX() {
        return pointX;
    }

    public Double getMapPointY() {
        return pointY;
    }

    public List<MapNodePointStruct> getMapREVNodePointStructList() {
        return revNodePointStructList;
    }

    public List<MapPathEntry> getMapREVPathEntryList() {
        return revPathEntryList;
    }

    public List<MapNodePointStruct> getMapRRNodePointStructList() {
        return rrNodePointStructList;
    }

    public List<MapPathEntry> getMapRRPathEntryList() {
        return rrPathEntryList;
    }

    public long getMapTimeStamp() {
        return timeStamp;
    }

    public String getPedStopArea() {
        return pedStopArea;
    }

    public Integer getPrevMapLaneNumber() {
        return prevLaneNumber;
    }

    public Integer getRadius() {
        return radius;
    }

    public Integer getSpeed() {
        return speed;
    }

    public Integer getType() {
        return type;
    }

    public boolean isMetric() {
        return metric;
    }

    public void setAiMapLanesDetail(AIMapLanesDetail aiMapLanesDetail) {
        this.aiMapLanesDetail = aiMapLanesDetail;
    }

    public void setIDistanceConflict(boolean iDistanceConflict) {
        distanceConflict = iDistanceConflict;
    }

    public void setMapIntersectionID(Integer mapIntersectionID) {
        intersectionId = mapIntersectionID;
    }

    public void setMapIntersectionIndex(Integer mapIntersectionIndex) {
        intersectionIndex = mapIntersectionIndex;
    }

    /**
     * Accepts null, which leaves the width unset as at construction.
     */
    public void setMapIntersectionLaneWidth(Integer mapIntersectionLaneWidth) {
        intersectionLaneWidth = mapIntersectionLaneWidth;
    }

    public void setMapIntersectionLatitude(Double mapIntersectionLatitude) {
        intersectionLatitude = mapIntersectionLatitude;
    }

    public void setMapIntersectionLongitude(Double mapIntersectionLongitude) {
        intersectionLongitude = mapIntersectionLongitude;
    }

    public void setMapIntersectionName(String mapIntersectionName) {
        intersectionName = mapIntersectionName;
    }

    public void setMapLaneNumber(Integer mapLaneNumber) {
        laneNumber = mapLaneNumber;
    }

    public void setMapLanesStruct(MapLanesStruct mapLanesStruct) {
        lanesStruct = mapLanesStruct;
    }

    /**
     * Stores the caller's list by reference, so the caller's later changes to it are seen here;
     * passing null makes the getter return null.
     */
    public void setMapLanesStructList(List<MapLanesStruct> mapLanesStructList) {
        lanesStructList = mapLanesStructList;
    }

    public void setMapNodePointStruct(MapNodePointStruct mapNodePointStruct) {
        nodePointStruct = mapNodePointStruct;
    }

    public void setMapNodePointStructList(List<MapNodePointStruct> mapNodePointStructList) {
        nodePointStructList = mapNodePointStructList;
    }

    public void setMapPathEntry(MapPathEntry mapPathEntry) {
        pathEntry = mapPathEntry;
    }

    public void setMapPathEntryList(List<MapPathEntry> mapPathEntryList) {
        pathEntryList = mapPathEntryList;
    }

    public void setMapPointWidth(Integer mapPointWidth) {
        pointWidth = mapPointWidth;
    }

    public void setMapPointX(Double mapPointX) {
        pointX = mapPointX;
    }

    public void setMapPointY(Double mapPointY) {
        pointY = mapPointY;
    }

    public void setMapREVNodePointStructList(List<MapNodePointStruct> mapNodePointStructList) {
        revNodePointStructList = mapNodePointStructList;
    }

    public void setMapREVPathEntryList(List<MapPathEntry> mapPathEntryList) {
        revPathEntryList = mapPathEntryList;
    }

    public void setMapRRNodePointStructList(List<MapNodePointStruct> mapNodePointStructList) {
        rrNodePointStructList = mapNodePointStructList;
    }

    public void setMapRRPathEntryList(List<MapPathEntry> mapPathEntryList) {
        rrPathEntryList = mapPathEntryList;
    }

    public void setMapTimeStamp(long mapTimeStamp) {
        timeStamp = mapTimeStamp;
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    public void setPedStopArea(String pedStopArea) {
        this.pedStopArea = pedStopArea;
    }

    public void setPrevMapLaneNumber(Integer prevMapLaneNumber) {
        prevLaneNumber = prevMapLaneNumber;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Prints just the intersection name, so two objects with the same name print alike and a fresh
     * one prints the default empty name.
     */
    @Override
    public String toString() {
        return intersectionName;
    }
}
