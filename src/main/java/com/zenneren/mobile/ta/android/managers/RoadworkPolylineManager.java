/*
 * Polls a roadwork-polyline feed on a repeating Handler timer and keeps the shared polyline cache
 * in CurrentServerResponses in step with it. A response that begins with "[" is parsed into the
 * newRoadworkPolylines field. fireRoadworkPolylineChanged then sets finishLoading and calls
 * synchronizeWithLocal, which copies played state from cached polylines with the same ID and swaps
 * the cache. Only after that are RoadworkPolylineListeners notified, so they read the new cache.
 * start() and immediatelyRefresh() schedule the runnable, which fetches and reschedules itself.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.RoadworkPolyline;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoadworkPolylineManager {

    /**
     * Built with the singleton, so posts run on the looper of the thread that first calls
     * getInstance.
     */
    private Handler handler = new Handler();
    /**
     * Latest request from ServerDelegate, kept so immediatelyRefresh can cancel it.
     */
    private Request apiRequest;
    private boolean finishLoading = false;
    /**
     * Result of the last successful parse; it stays null until one arrives, and
     * synchronizeWithLocal does nothing while it is null.
     */
    private ArrayList<RoadworkPolyline> newRoadworkPolylines;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Merges played state into the latest parsed polylines, then makes them the cached list.
     */
    private void synchronizeWithLocal() {
        if (newRoadworkPolylines != null) {
            ArrayList<RoadworkPolyline> caches = new ArrayList<RoadworkPolyline>();
            // Works from a copy of the cache so the lock is not held during matching.
            synchronized (CurrentServerResponses.getInstance().getRoadworkPolylines()) {
                caches.addAll(CurrentServerResponses.getInstance().getRoadworkPolylines());
            }

            // The first cached polyline with an equal non-null ID gives its played flag and
            // timestamp. For example, cached "P1" played at T makes new "P1" played at T, while an
            // unmatched "P2" keeps its parsed values. The labeled continue ends the search at that
            // match.
            OUTER:
            for (int i = newRoadworkPolylines.size() - 1; i >= 0; i--) {
                final RoadworkPolyline pol = newRoadworkPolylines.get(i);
                if (pol != null) {
                    final String id = pol.getID();

                    for (RoadworkPolyline cache : caches) {
                        if (cache != null && cache.getID() != null && cache.getID().equals(id)) {
                            // copy played state
                            pol.setPlayed(cache.isPlayed());
                            pol.setPlayedTimestamp(cache.getPlayedTimestamp());
                            continue OUTER;
                        }
                    }
                }
            }

            // The old contents are cleared and the new list set within one lock on the cached
            // list.
            synchronized (CurrentServerResponses.getInstance().getRoadworkPolylines()) {
                // clear cached polylines
                CurrentServerResponses.getInstance().getRoadworkPolylines().clear();
                // then add new polylines to cache
                CurrentServerResponses.getInstance().setRoadworkPolylines(newRoadworkPolylines);
            }

            caches.clear();
            Logger.d("Roadwork polyline tag", "fire roadwork polylines...");
        }
    }

    public static RoadworkPolylineManager getInstance() {
        if (instance == null) {
            synchronized(RoadworkPolylineManager.class) {
                if (instance == null) {
                    instance = new RoadworkPolylineManager();
                }
            }
        }

        return instance;
    }

    private static RoadworkPolylineManager instance;

    private RoadworkPolylineManager(){
    };

    /**
     * Needs a JSON array of objects: "[]" gives an empty list, while a malformed or non-object
     * element throws and the whole response is dropped. Each polyline keeps its raw element JSON
     * through setMarkerDetailData.
     */
    private ArrayList<RoadworkPolyline> generateDataByJsonObject(String data) throws Exception {
        ArrayList<RoadworkPolyline> polylines = new ArrayList<RoadworkPolyline>();

        JSONArray jsonArray = new JSONArray(data);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject element = (JSONObject) jsonArray.getJSONObject(i);
            RoadworkPolyline polyline = gson.fromJson(element.toString(), RoadworkPolyline.class);
            polyline.setMarkerDetailData(element.toString());
            polylines.add(polyline);
        }
        return polylines;
    }

    private void getRoadworkPolyline() {
        // Only fetches while MainActivity is current; the runnable reschedules either way.
        if (TAContext.getCurrentActivity() instanceof MainActivity){
            Response.Listener<String> listener = new Response.Listener<String>(){

                @Override
                public void onResponse(String response) {
                    if (response == null || response.isEmpty()){
                        return;
                    }
                    // Bodies that are not a JSON array, including ones with leading whitespace,
                    // are ignored without changing the cache or the flag.
                    if (!response.startsWith("[")) {
                        return;
                    }
                    try {
                        // If parsing throws, the field keeps the previous result and no
                        // notification is sent.
                        newRoadworkPolylines = generateDataByJsonObject(response);
                        fireRoadworkPolylineChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            Response.ErrorListener err = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.e("get roadwork polyline error:", error.toString());
                }
            };
            try {
                getRoadworkPolylineResponse(listener, err);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void getRoadworkPolylineResponse(Response.Listener response, Response.ErrorListener err) throws Exception{
        // A configured URL overrides the default, then constructFeedUrl adjusts it before the GET.
        String url = TAConfigurations.getString("roadwork_polyline_feed_url", APIResource.URL_ROADWORK_POLYLINE_FEED);
        url = MapUtilities.constructFeedUrl(url);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", response, err);
        Logger.d("roadwork polyline url", url);
    }

    /**
     * Clears pending callbacks so only one polling chain runs; the first fetch comes after one
     * second.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Cancels any in-flight request and clears finishLoading before restarting the chain after 1
     * ms.
     */
    public void immediatelyRefresh() {
        if (apiRequest != null) apiRequest.cancel();

        // Set current polylines NOT finish load
        setFinishLoading(false);
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    private ArrayList<RoadworkPolylineListener> roadworkPolylineListeners = new ArrayList<RoadworkPolylineListener>();
    public interface RoadworkPolylineListener {
        public void roadworkPolylineChanged();
    }
    public void addListener(RoadworkPolylineListener pl) {
        if (roadworkPolylineListeners.contains(pl) == false) roadworkPolylineListeners.add(pl);
    }

    public void removeListener(RoadworkPolylineListener pl) {
        roadworkPolylineListeners.remove(pl);
    }

    private void fireRoadworkPolylineChanged(){
        setFinishLoading(true);

        // First we synchronize with local data
        synchronizeWithLocal();

        // Next we notify for all listeners
        for (RoadworkPolylineListener pl : roadworkPolylineListeners) {
            pl.roadworkPolylineChanged();
        }
    }

    public void stop() {
    }

    private Runnable runnable = new Runnable() {
        public void run() {

            getRoadworkPolyline();

            // Seconds, read on each pass; the default 60 gives 60000 ms until the next fetch.
            int roadworkPolylineInterval = TAConfigurations.getInt("roadwork_polyline_feed_refresh_rate", 60);
            handler.postDelayed(this, roadworkPolylineInterval * 1000);
        }
    };
}
