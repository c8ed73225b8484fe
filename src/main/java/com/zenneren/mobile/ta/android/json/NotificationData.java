package com.zenneren.mobile.ta.android.json;

public class NotificationData {
    private int routeId;

    public int getRouteId() {
        return routeId;
    }
}
