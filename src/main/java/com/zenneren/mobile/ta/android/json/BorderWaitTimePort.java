package com.zenneren.mobile.ta.android.json;

public class BorderWaitTimePort {
    private String port_name;
    private double lat;
    private double lng;
    private String last_updated_date;
    private String last_updated_time;
    private String markerDetailData;
    private boolean isOverLapped;
    private boolean isVisibleByOverLapped;

    public String getPort_name() {
        return port_name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLast_updated_date() {
        return last_updated_date;
    }

    public void setLast_updated_date(String last_updated_date) {
        this.last_updated_date = last_updated_date;
    }

    public String getLast_updated_time() {
        return last_updated_time;
    }

    public void setLast_updated_time(String last_updated_time) {
        this.last_updated_time = last_updated_time;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }
}
