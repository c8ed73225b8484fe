/*
 * Keeps one shared travel-time value, plus arrival and remaining-time strings that Utilities
 * derives from it. getInstance creates the object on the first call and returns the same one
 * afterwards.
 */
package com.zenneren.mobile.ta.android.cache;

import com.zenneren.mobile.ta.android.utilities.Utilities;

public class CurrentTravelTimeMins {

    private static CurrentTravelTimeMins instance;
    private String arrivalTime;
    private String remainingTime;
    private int travelTimeMins;

    private CurrentTravelTimeMins() {

    }

    public static CurrentTravelTimeMins getInstance() {
        if (instance == null) {
            instance = new CurrentTravelTimeMins();
        }
        return instance;
    }

    public int getTravelTimeMins() {
        return travelTimeMins;
    }

    /**
     * Setting the minutes recomputes both strings, so they match the new value. Before the first
     * call the strings are null and the minutes are 0.
     */
    public void setTravelTimeMins(int travelTimeMins) {
        this.travelTimeMins = travelTimeMins;

        String remainingTime = Utilities.getRemainingTime(travelTimeMins);
        setArrivalTime(Utilities.getArrivalTime(travelTimeMins));
        setRemainingTime(remainingTime);
    }

    public String getArrivalTime() {
        return this.arrivalTime;
    }

    /**
     * Overwrites only this string, so it can differ from travelTimeMins until the next
     * setTravelTimeMins call.
     */
    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getRemainingTime() {
        return this.remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

}
