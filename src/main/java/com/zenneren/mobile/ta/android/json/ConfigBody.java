package com.zenneren.mobile.ta.android.json;

public class ConfigBody {
    private double appVersion;
    private int revision;
    private Double latitude;
    private Double longitude;

    public void setAppVersion(double appVersion) {
        this.appVersion = appVersion;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
