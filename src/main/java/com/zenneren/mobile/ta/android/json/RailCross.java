/*
 * Holds one rail crossing record. It combines data about a signal and its position with fields
 * that the rest of the app sets to track marker and playback state. Apart from its fields, it has
 * only getters and setters that store and return values unchanged, with no checks or derived
 * values. It implements Serializable, so instances can be passed where Java serialization is used.
 */
package com.zenneren.mobile.ta.android.json;

import java.io.Serializable;

public class RailCross implements Serializable {
    /**
     * The capitalized field names differ from the accessor names. Anything that maps data by field
     * name relies on these exact spellings, so renaming a field can change that mapping.
     */
    private String SignalId;
    private String Alias;
    private boolean Comms;
    private boolean Preempt;
    private String PreemptMessage;
    private double Latitude;
    private double Longitude;
    /**
     * Kept apart from Latitude and Longitude. No code here derives one pair from the other.
     */
    private double CenterLatitude;
    private double CenterLongitude;
    private String Polyline;
    /**
     * An int, so any fractional radius has to be rounded by whoever sets it.
     */
    private int Radius;
    private String AnnouncementText;

    /**
     * Not part of the crossing data itself. It holds whatever string the caller stores and is null
     * until set.
     */
    private String markerDetailData;

    /**
     * These flags and the timestamp start at false and 0. A timestamp of 0 means
     * setPlayedTimestamp has not been called with another value. setPlayed and setPlayedTimestamp
     * are independent, so keeping them consistent is up to the caller.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    private boolean isPlayed = false;
    private long playedTimestamp = 0;

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    public long getPlayedTimestamp() {
        return playedTimestamp;
    }

    public void setPlayedTimestamp(long playedTimestamp) {
        this.playedTimestamp = playedTimestamp;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    public String getSignalId() {
        return SignalId;
    }

    public void setSignalId(String signalId) {
        SignalId = signalId;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public boolean isComms() {
        return Comms;
    }

    public void setComms(boolean comms) {
        Comms = comms;
    }

    public boolean isPreempt() {
        return Preempt;
    }

    public void setPreempt(boolean preempt) {
        Preempt = preempt;
    }

    public String getPreemptMessage() {
        return PreemptMessage;
    }

    public void setPreemptMessage(String preemptMessage) {
        PreemptMessage = preemptMessage;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getAnnouncementText() {
        return AnnouncementText;
    }

    public void setAnnouncementText(String announcementText) {
        AnnouncementText = announcementText;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }

    public double getCenterLatitude() {
        return CenterLatitude;
    }

    public void setCenterLatitude(double centerLatitude) {
        CenterLatitude = centerLatitude;
    }

    public double getCenterLongitude() {
        return CenterLongitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        CenterLongitude = centerLongitude;
    }

    public String getPolyline() {
        return Polyline;
    }

    public void setPolyline(String polyline) {
        Polyline = polyline;
    }

    public int getRadius() {
        return Radius;
    }

    public void setRadius(int radius) {
        Radius = radius;
    }
}
