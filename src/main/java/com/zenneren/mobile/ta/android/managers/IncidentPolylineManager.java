package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.IncidentPolyline;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

// The incident polyline layer's feed ("incident_polyline" of the config) into CurrentServerResponses.
public class IncidentPolylineManager {
    private static IncidentPolylineManager instance;
    private final ArrayList<IncidentPolylineListener> listeners = new ArrayList<>();
    private final Handler h = new Handler();
    private final Runnable r = new Runnable() {
        @Override
        public void run() {
            getIncidentPolylines();
            h.postDelayed(this, TAConfigurations.getInt("incident_polyline_feed_refresh_rate", 300) * 1000);
        }
    };

    private IncidentPolylineManager() {}

    public static IncidentPolylineManager getInstance() {
        if (instance == null) {
            instance = new IncidentPolylineManager();
        }
        return instance;
    }

    public void getIncidentPolylines() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) return;
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("incident_polyline_feed_url", APIResource.URL_INCIDENT_POLYLINE_FEED));
        ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", (Response.Listener<String>) response -> {
            ArrayList<IncidentPolyline> list = new Gson().fromJson(response, new TypeToken<ArrayList<IncidentPolyline>>() {}.getType());
            synchronized (CurrentServerResponses.getInstance().getIncidentPolylines()) {
                CurrentServerResponses.getInstance().setIncidentPolylines(list);
            }
            for (IncidentPolylineListener l : listeners) {
                l.incidentPolylineChanged();
            }
        }, error -> Logger.e("get incident polyline feed error:", error.toString()));
    }

    public void start() {
        h.removeCallbacks(r);
        h.postDelayed(r, 1000);
    }

    public void addListener(IncidentPolylineListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface IncidentPolylineListener {
        void incidentPolylineChanged();
    }
}
