package com.adobe.adms.measurement;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the old Adobe SiteCatalyst measurement SDK (not served by any registry).
 * Collects the variables and keeps each tracked hit in memory; nothing is sent.
 */
public final class ADMS_Measurement {

    private static ADMS_Measurement instance;

    public final List<Map<String, String>> hits = new ArrayList<>();
    public String reportSuiteIds;
    public String trackingServer;
    private final Map<String, String> vars = new HashMap<>();

    public static synchronized ADMS_Measurement sharedInstance(Application application) {
        return sharedInstance();
    }

    public static synchronized ADMS_Measurement sharedInstance() {
        if (instance == null) {
            instance = new ADMS_Measurement();
        }
        return instance;
    }

    public void configureMeasurement(String reportSuiteIds, String trackingServer) {
        this.reportSuiteIds = reportSuiteIds;
        this.trackingServer = trackingServer;
    }

    public void setChannel(String channel) {
        vars.put("ch", channel);
    }

    public void setProp(int index, String value) {
        vars.put("c" + index, value);
    }

    public String getProp(int index) {
        return vars.get("c" + index);
    }

    public void setEvar(int index, String value) {
        vars.put("v" + index, value);
    }

    public void setEvents(String events) {
        vars.put("events", events);
    }

    public void clearVars() {
        vars.clear();
    }

    public synchronized void track() {
        Map<String, String> hit = new HashMap<>(vars);
        hit.put("rsid", reportSuiteIds);
        hits.add(hit);
    }
}
