package com.zenneren.mobile.ta.android.json;

public class AddRouteProfileRequest {
    private int appId;
    private String deviceId;
    private String name;
    private Double startLat;
    private Double startLng;
    private Double endLat;
    private Double endLng;
    private String routePolyline;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(Double startLng) {
        this.startLng = startLng;
    }

    public void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(Double endLng) {
        this.endLng = endLng;
    }

    public void setRoutePolyline(String routePolyline) {
        this.routePolyline = routePolyline;
    }
}
