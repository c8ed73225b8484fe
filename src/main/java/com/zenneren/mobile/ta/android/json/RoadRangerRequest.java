package com.zenneren.mobile.ta.android.json;

public class RoadRangerRequest {
    private String deviceId;
    private String reporterName;
    private String phoneNumber;
    private String additionalInfo;
    private double latitude;
    private double longitude;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
