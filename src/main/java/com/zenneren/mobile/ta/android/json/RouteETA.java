/*
 * Holds three route figures as a plain bean, travelTimeMins and travelTimeMinsNoTraffic as ints
 * and distance as a double, each read and written through its own accessor with no validation.
 */
package com.zenneren.mobile.ta.android.json;

public class RouteETA {
    private int travelTimeMins;
    private double distance;
    private int travelTimeMinsNoTraffic;

    public int getTravelTimeMins() {
        return travelTimeMins;
    }

    public void setTravelTimeMins(int travelTimeMins) {
        this.travelTimeMins = travelTimeMins;
    }

    public int getTravelTimeMinsNoTraffic() {
        return travelTimeMinsNoTraffic;
    }

    public void setTravelTimeMinsNoTraffic(int travelTimeMinsNoTraffic) {
        this.travelTimeMinsNoTraffic = travelTimeMinsNoTraffic;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
