package com.zenneren.mobile.ta.android.json;

public class AllEvents {
    private int eventType;
    private double latitude;
    private double longitude;
    private String description;
    private String name;
    private String roadwayName;
    private String url;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoadwayName(String roadwayName) {
        this.roadwayName = roadwayName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
