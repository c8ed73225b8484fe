package com.zenneren.mobile.ta.android.json;

public class AudioAlertElement {
    private String alertID;
    private String description;

    public String getAlertID() {
        return alertID;
    }

    public void setAlertID(String alertID) {
        this.alertID = alertID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
