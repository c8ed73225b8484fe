package com.zenneren.mobile.ta.android.json;

// a route kept in the user's My511 account (web_url api/my511/GetMyRoutes): the route profile it was saved as
public class Remote511Route {
    private int id;
    private String name;
    private Double startLat;
    private Double startLng;
    private Double endLat;
    private Double endLng;
    private String routePolyline;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getStartLat() {
        return startLat;
    }

    public Double getStartLng() {
        return startLng;
    }

    public Double getEndLat() {
        return endLat;
    }

    public Double getEndLng() {
        return endLng;
    }

    public String getRoutePolyline() {
        return routePolyline;
    }
}
