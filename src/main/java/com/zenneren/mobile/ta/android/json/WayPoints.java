package com.zenneren.mobile.ta.android.json;

public class WayPoints {
    private double lat;
    private double log;

    public WayPoints(double lat, double log) {
        this.lat = lat;
        this.log = log;
    }

    public double getLat() {
        return lat;
    }

    public double getLog() {
        return log;
    }
}
