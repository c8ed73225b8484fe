package com.zenneren.mobile.ta.android.json;

public class DeviceRegisterRequest {
    private String deviceId;
    private String platform;
    private String osVersion;
    private String clientVersion;
    private String regionId;
    private String registrationInfo1;
    private boolean reinstall;
    private double lat;
    private double lng;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegistrationInfo1(String registrationInfo1) {
        this.registrationInfo1 = registrationInfo1;
    }

    public void setReinstall(boolean reinstall) {
        this.reinstall = reinstall;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
