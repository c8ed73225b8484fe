/*
 * Holds one speed reading at an intersection: id, name, speed, position, direction, bearing and
 * announcement text, mapped from JSON through Gson SerializedName. It also carries playback and
 * overlap flags and a detail string that have no SerializedName mapping. The mapped fields accept
 * either a capitalized or a lower-case key. Every accessor only reads or writes its field, with no
 * checks.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrafficSpeed implements Serializable {
    /**
     * Gson reads the key ID, or the alternate Id, into this field and writes it back out as ID.
     * The same holds for each alternate pair below. IntersectionName and AnnouncementText accept
     * only their one spelling.
     */
    @SerializedName(alternate = {"Id"}, value = "ID")
    private int id;
    @SerializedName("IntersectionName")
    private String intersectionName;
    @SerializedName(alternate = {"speed"}, value = "Speed")
    private int speed;
    @SerializedName(alternate = {"latitude"}, value = "Latitude")
    private double latitude;
    @SerializedName(alternate = {"longitude"}, value = "Longitude")
    private double longitude;
    @SerializedName(alternate = {"direction"}, value = "Direction")
    private String direction;
    @SerializedName(alternate = {"bearing"}, value = "Bearing")
    private int bearing;
    @SerializedName("AnnouncementText")
    private String announcementText;
    /**
     * These start at false and 0 through field initializers. The class keeps no link between
     * isPlayed and playedTimestamp, so callers must set both.
     */
    private boolean isPlayed = false;
    private long playedTimestamp = 0;
    /**
     * The two overlap flags are independent fields, and no method here sets one from the other.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    private String markerDetailData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntersectionName() {
        return intersectionName;
    }

    public void setIntersectionName(String intersectionName) {
        this.intersectionName = intersectionName;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getBearing() {
        return bearing;
    }

    public void setBearing(int bearing) {
        this.bearing = bearing;
    }

    public String getAnnouncementText() {
        return announcementText;
    }

    public void setAnnouncementText(String announcementText) {
        this.announcementText = announcementText;
    }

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

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }

    @Override
    public String toString() {
        // Lists every field except markerDetailData. String fields are quoted, except
        // announcementText, which is printed bare.
        return "TrafficSpeed{" +
                "id=" + id +
                ", intersectionName='" + intersectionName + '\'' +
                ", speed=" + speed +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", direction='" + direction + '\'' +
                ", bearing=" + bearing +
                ", announcementText=" + announcementText +
                ", isPlayed=" + isPlayed +
                ", playedTimestamp=" + playedTimestamp +
                ", isOverLapped=" + isOverLapped +
                ", isVisibleByOverLapped=" + isVisibleByOverLapped +
                '}';
    }
}
