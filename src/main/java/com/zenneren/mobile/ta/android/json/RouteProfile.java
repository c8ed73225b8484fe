package com.zenneren.mobile.ta.android.json;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class RouteProfile extends Profile {
    private int id;
    private String profile_id;
    private String name;
    private String originalAddress;
    private String destinationAddress;
    private Double startLat;
    private Double startLng;
    private Double endLat;
    private Double endLng;
    private LatLng startPoint;
    private LatLng destinationPoint;
    private ArrayList<String> directions;
    private ArrayList<Double> distances;
    private String totalDistance;
    private ArrayList<Polylines> storedPolylines;
    private long lastUpdatedTime;
    private String routePolyline;
    private boolean is_favorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalAddress() {
        return originalAddress;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public Double getStartLat() {
        return startLat;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public Double getStartLng() {
        return startLng;
    }

    public void setStartLng(Double startLng) {
        this.startLng = startLng;
    }

    public Double getEndLat() {
        return endLat;
    }

    public void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public Double getEndLng() {
        return endLng;
    }

    public void setEndLng(Double endLng) {
        this.endLng = endLng;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    public LatLng getDestinationPoint() {
        return destinationPoint;
    }

    public void setDestinationPoint(LatLng destinationPoint) {
        this.destinationPoint = destinationPoint;
    }

    public ArrayList<String> getDirections() {
        return directions;
    }

    public void setDirections(ArrayList<String> directions) {
        this.directions = directions;
    }

    public ArrayList<Double> getDistances() {
        return distances;
    }

    public void setDistances(ArrayList<Double> distances) {
        this.distances = distances;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public ArrayList<Polylines> getStoredPolylines() {
        return storedPolylines;
    }

    public void setStoredPolylines(ArrayList<Polylines> storedPolylines) {
        this.storedPolylines = storedPolylines;
    }

    public String getRoutePolyline() {
        return routePolyline;
    }

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }
}
