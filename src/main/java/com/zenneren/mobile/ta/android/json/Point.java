package com.zenneren.mobile.ta.android.json;

public class Point {
    private double lat;
    private double log;
    private int latInt;
    private int logInt;

    public Point(double log, double lat) {
        this.log = log;
        this.lat = lat;
    }

    public double getLat() {
        return lat;
    }

    public double getLog() {
        return log;
    }

    public void setLatInt(int latInt) {
        this.latInt = latInt;
    }

    public void setLogInt(int logInt) {
        this.logInt = logInt;
    }
}
