package com.zenneren.mobile.ta.android.json;

public class My511Camera {
    private String id;
    private String cameraId;
    private String url;

    public String getId() {
        return id;
    }

    public String getCameraId() {
        return cameraId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
