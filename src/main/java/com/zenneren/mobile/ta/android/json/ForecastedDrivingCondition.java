package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class ForecastedDrivingCondition {
    private String Id;
    private ArrayList<ForecastedDrivingPlacemark> Placemarks;

    public String getId() {
        return Id;
    }

    public ArrayList<ForecastedDrivingPlacemark> getPlacemarks() {
        return Placemarks;
    }
}
