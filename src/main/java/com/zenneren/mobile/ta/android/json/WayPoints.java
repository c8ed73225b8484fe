package com.zenneren.mobile.ta.android.json;

public class WayPoints {
    private double lat;
    private double log;

    public double getLat() {
        return lat;
    }

    public double getLog() {
        return log;
    }
}
