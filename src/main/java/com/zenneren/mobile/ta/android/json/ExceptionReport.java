package com.zenneren.mobile.ta.android.json;

public class ExceptionReport {
    private String deviceId;
    private String action;
    private String actionDesc;
    private String message;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
