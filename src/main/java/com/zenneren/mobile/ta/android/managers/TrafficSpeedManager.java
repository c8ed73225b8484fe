/*
 * Polls the traffic speed feed on a repeating Handler and publishes each result to the
 * CurrentServerResponses cache. Each run sends one GET request for a string body; the string
 * listener turns a JSON array into TrafficSpeed objects in newTrafficSpeeds and calls
 * fireTrafficSpeedChanged. That method sets finishLoading, copies the played state from cached
 * entries with the same integer id onto the new ones, swaps the cache, and calls each listener.
 * Polling begins with start(); immediatelyRefresh cancels the last request and reruns at once.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.TrafficSpeed;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrafficSpeedManager {

    private static TrafficSpeedManager instance = null;
    private String pageKey = null;
    /**
     * True once a refresh has published data; immediatelyRefresh sets it back to false.
     */
    private boolean finishLoading = false;
    /**
     * The last feed request, kept so immediatelyRefresh can cancel it.
     */
    private Request apiRequest;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * The list from the latest successful parse; each parse replaces it rather than appending.
     */
    private ArrayList<TrafficSpeed> newTrafficSpeeds;

    /**
     * Matches new and cached entries by integer id with ==, copying played and playedTimestamp.
     * For example, cached id 7 played at t gives the new id 7 played true at t. The new list then
     * becomes the cache; nothing happens if newTrafficSpeeds is null.
     */
    private void synchronizeWithLocal() {
        if (newTrafficSpeeds != null) {
            ArrayList<TrafficSpeed> localTrafficSpeeds = new ArrayList();
            // Snapshot taken under the cache lock so the nested matching loop runs without holding
            // it.
            synchronized (CurrentServerResponses.getInstance().getTrafficSpeeds()) {
                localTrafficSpeeds.addAll(CurrentServerResponses.getInstance().getTrafficSpeeds());
            }

            for (int i = newTrafficSpeeds.size() - 1; i >= 0; i--) {
                TrafficSpeed trafficSpeed = newTrafficSpeeds.get(i);
                if (trafficSpeed != null) {
                    int id = trafficSpeed.getId();
                    for (TrafficSpeed local : localTrafficSpeeds) {
                        if (local != null && local.getId() == id) {
                            trafficSpeed.setPlayed(local.isPlayed());
                            trafficSpeed.setPlayedTimestamp(local.getPlayedTimestamp());
                            break;
                        }
                    }
                }
            }
            synchronized (CurrentServerResponses.getInstance().getTrafficSpeeds()) {
                // Clearing empties the old list object itself, so other holders of that reference
                // see it empty; the snapshot is a separate copy.
                CurrentServerResponses.getInstance().getTrafficSpeeds().clear();
                CurrentServerResponses.getInstance().setTrafficSpeeds(newTrafficSpeeds);
            }
            localTrafficSpeeds.clear();
            Logger.d("Traffic Speed Tag", "Fire TrafficSpeed...");
        }
    }

    /**
     * Parses a JSON array string element by element and keeps each element's raw JSON as marker
     * detail data; input that is not a JSON array throws to the caller.
     */
    private ArrayList<TrafficSpeed> generateDataByJsonObject(String data) throws Exception {
        ArrayList<TrafficSpeed> trafficSpeeds = new ArrayList<TrafficSpeed>();
        JSONArray jsonArray = new JSONArray(data);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            TrafficSpeed trafficSpeed = gson.fromJson(jsonObject.toString(), TrafficSpeed.class);
            trafficSpeed.setMarkerDetailData(jsonObject.toString());
            trafficSpeeds.add(trafficSpeed);
        }
        return trafficSpeeds;
    }

    /**
     * Resolves the URL from the built-in default, the "traffic_speed_feed_url" override, and
     * constructFeedUrl, then sends the request; nothing is sent unless the current activity is a
     * MainActivity.
     */
    private void getTrafficSpeed() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }
        Response.Listener<String> listener = this.apiV5Listener();
        Response.ErrorListener responseErrorListener = this.apiV5ErrorListener();
        Response.Listener<JSONObject> listenerAPIV6 = this.apiV6Listener();
        Response.ErrorListener responseErrorListenerAPIV6 = this.apiV6ErrorListener();

        try {
            String url = APIResource.URL_TRAFFIC_SPEED_FEED;
            url = TAConfigurations.getString("traffic_speed_feed_url", url);
            url = MapUtilities.constructFeedUrl(url);
            Logger.i("data_manager", "Traffic Speed URL:" + url);
            // Success goes to the string listener, and failure is only logged, so the cache keeps
            // its previous contents.
            apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, responseErrorListenerAPIV6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Response.ErrorListener apiV5ErrorListener() {
        return error -> {
            Logger.e("Get TrafficSpeed feed error:", error.toString());
            if (newTrafficSpeeds != null && !newTrafficSpeeds.isEmpty()) {
                fireTrafficSpeedChanged();
            }
        };
    }

    private Response.ErrorListener apiV6ErrorListener() {
        return error -> Logger.e("get workZone feed error:", error.toString());
    }

    private Response.Listener apiV5Listener() {
        return (Response.Listener<String>) response -> {
            // Only bodies that start with "[" are parsed; an object body, or one with leading
            // whitespace, is ignored and fires nothing.
            if (response != null && !response.isEmpty() && response.startsWith("[")) {
                Gson gson = new Gson();
                try {
                    // TypeToken keeps the generic element type, which Gson needs to build
                    // ArrayList<TrafficSpeed>. This path does not set marker detail data on the
                    // entries.
                    Type collectionType = new TypeToken<ArrayList<TrafficSpeed>>() {
                    }.getType();
                    newTrafficSpeeds = gson.fromJson(response, collectionType);
                    fireTrafficSpeedChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private Response.Listener apiV6Listener() {
        return (Response.Listener<JSONObject>) response -> {
            if (response != null) {
                Gson gson = new Gson();
                try {
                    JSONArray hits = response.optJSONArray("hits");
                    String hitsResponse = hits.toString();
                    newTrafficSpeeds = generateDataByJsonObject(hitsResponse);
                    fireTrafficSpeedChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * A Handler built without a Looper binds to the thread that creates this manager, which must
     * have a Looper; the runnable runs on that thread.
     */
    private android.os.Handler handler = new android.os.Handler();
    private Runnable runnable = new Runnable() {
        public void run() {
            getTrafficSpeed();
            // Reposts after each run; the rate is in seconds, so the default 300 becomes 300000
            // ms.
            handler.postDelayed(this, TAConfigurations.getInt("traffic_speed_feed_refresh_rate", 300) * 1000);
        }
    };

    /**
     * Double-checked locking: the inner null test stops two threads that both saw null from each
     * creating an instance.
     */
    public static TrafficSpeedManager getInstance() {
        if (instance == null) {
            synchronized (TrafficSpeedManager.class) {
                if (instance == null) {
                    instance = new TrafficSpeedManager();
                }
            }
        }
        return instance;
    }

    public void stop() {
    }

    /**
     * Pending callbacks are removed first so repeated starts do not stack loops; the first poll
     * runs 1000 ms later.
     */
    public void start() {
        if (handler != null) {
            //post the runnable
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void immediatelyRefresh() {
        if (this.apiRequest != null) {
            this.apiRequest.cancel();
        }
        // Cleared before the rerun so isFinishLoading stays false until new data is published.
        this.finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    public interface TrafficSpeedListener {
        public void trafficSpeedChanged();
    }

    private ArrayList<TrafficSpeedListener> trafficSpeedListeners = new ArrayList<TrafficSpeedListener>();

    public void addListener(TrafficSpeedListener listener) {
        // Uses equals, so a listener added twice is registered only once.
        if (!trafficSpeedListeners.contains(listener)) {
            trafficSpeedListeners.add(listener);
        }
    }

    public void removeListener(TrafficSpeedListener listener) {
        trafficSpeedListeners.remove(listener);
    }

    private void fireTrafficSpeedChanged() {
        finishLoading = true;
        // The cache is swapped before the listeners are called, so they read the new speeds.
        synchronizeWithLocal();
        for (TrafficSpeedListener listener : trafficSpeedListeners) {
            listener.trafficSpeedChanged();
        }
    }
}
