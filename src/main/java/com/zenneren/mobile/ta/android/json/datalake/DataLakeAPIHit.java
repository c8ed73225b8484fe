package com.zenneren.mobile.ta.android.json.datalake;

public class DataLakeAPIHit {
    private String id;
    private String name;
    private String description;
    private String travelIqDescription;
    private long startDate;
    private Long lastUpdated;
    private String url;
    private String videoUrl;
    private DataLakeLocation locations;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getTravelIqDescription() {
        return travelIqDescription;
    }

    public long getStartDate() {
        return startDate;
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public DataLakeLocation getLocations() {
        return locations;
    }
}
