package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class RequestRouteSelection {
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;
    private ArrayList<Double[]> wayPoints = new ArrayList<>();
    private String mode;
    private String provider;
    private String unit;
    private String languageCode;
    private boolean noHwys;
    private boolean noTolls;

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public ArrayList<Double[]> getWayPoints() {
        return wayPoints;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setNoHwys(boolean noHwys) {
        this.noHwys = noHwys;
    }

    public void setNoTolls(boolean noTolls) {
        this.noTolls = noTolls;
    }
}
