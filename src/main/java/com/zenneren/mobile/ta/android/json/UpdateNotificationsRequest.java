/*
 * Defines a request body whose JSON keys are snake_case through @SerializedName, while Java code
 * uses camelCase accessors that only read and assign. There are no alternates, so deserialisation
 * expects exactly the same snake_case keys.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

/**
 * The suppression covers the whole class, so no member here raises an unused warning.
 */
@SuppressWarnings("unused")
public class UpdateNotificationsRequest {
    /**
     * active and timezone carry no annotation, so their keys are the field names as written.
     */
    private boolean active;
    /**
     * The int ids default to 0 when unset and, being primitives, are always written. Unset String
     * fields are null and, under Gson's default settings, left out of the output.
     */
    @SerializedName(value = "advmon_id")
    private int advMonId;
    @SerializedName(value = "app_id")
    private int appId;
    /**
     * departureTime and daysOfWeek are free text whose format is not checked here.
     */
    @SerializedName(value = "departure_time")
    private String departureTime;
    private String timezone;
    @SerializedName(value = "days_of_week")
    private String daysOfWeek;
    @SerializedName(value = "route_id")
    private int routeId;
    @SerializedName(value = "device_id")
    private String deviceId;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getAdvMonId() {
        return advMonId;
    }

    public void setAdvMonId(int advMonId) {
        this.advMonId = advMonId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(String daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
