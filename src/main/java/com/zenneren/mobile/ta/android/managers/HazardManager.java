/*
 * Periodically downloads a hazard feed and replaces the shared hazard list in
 * CurrentServerResponses with the parsed result. Unlike the other feed managers shown here, it
 * keeps no earlier batch and merges no played state; each good response overwrites the cache and
 * then notifies listeners. The Handler runnable calls getHazards and reposts itself every five
 * minutes by default. start begins polling after one second, and immediatelyRefresh cancels the
 * pending request and triggers a fetch almost at once.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.Hazard;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HazardManager {
    private static HazardManager instance = null;
    /**
     * Keeps the last request so that immediatelyRefresh can cancel it.
     */
    private Request apiRequest;
    /**
     * Set by fireHazardChanged after a good response and cleared by immediatelyRefresh.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Creates the shared instance lazily, checking for null both before and after taking the class
     * lock.
     */
    public static HazardManager getInstance() {
        if (HazardManager.instance == null) {
            synchronized(HazardManager.class){
                if(HazardManager.instance == null){
                    HazardManager.instance = new HazardManager();
                }
            }
        }
        return HazardManager.instance;
    }

    public HazardManager() {
        
    }

    /**
     * Produces one Hazard per array element, in order, and keeps each element's raw JSON on the
     * object; any element that is not an object throws and the whole batch is discarded.
     */
    private ArrayList<Hazard> generateDataByJsonObject(final String responseString) throws Exception{
        ArrayList<Hazard> objects = new ArrayList<Hazard>();
        JSONArray jsonArray = new JSONArray(responseString);
        Gson gson = new Gson();

        for (int i = 0; i < jsonArray.length(); i ++) {
            JSONObject object = jsonArray.getJSONObject(i);
            Hazard hazard = gson.fromJson(object.toString(), Hazard.class);
            hazard.setMarkerDetailData(object.toString());
            objects.add(hazard);
        }
        return objects;
    }

    /**
     * Sends the request only while MainActivity is current; the runnable reschedules either way.
     */
    public void getHazards() {
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            public void onResponse(String responseString) {
                // Rejected bodies are logged and return early, so the cache and finishLoading stay
                // as they were.
                if (responseString == null || responseString.isEmpty()) {
                    Log.d("trucktag", "data is not correct:" + responseString);
                    return;
                }
                if(!responseString.startsWith("[")){
                    Log.d("trucktag", "data is not correct:" + responseString);
                    return;
                }
                Gson gson = new Gson();
                try {
                    // The parsed list replaces the cached one directly, so an empty array "[]"
                    // clears all cached hazards and still notifies the listeners.
                    ArrayList<Hazard> currentHazards = generateDataByJsonObject(responseString);
                    if(currentHazards != null) {
                        CurrentServerResponses.getInstance().setHazardArrayList(currentHazards);
                        Log.d("trucktag", "fire Hazards...");
                    }
                    Logger.e("data_manager", "getHazard size:" + currentHazards.size());
                    fireHazardChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Logger.e("get Hazard feed error:", error.toString());
            }
        };
        try {
            getHazardResponse(responseListener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the "harzards_feed_url" setting, or the APIResource default, through
     * constructFeedUrl and keeps the request that ServerDelegate returns.
     */
    public void getHazardResponse(Response.Listener responseListener,
                                  Response.ErrorListener errorListener) throws Exception {
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("harzards_feed_url", APIResource.URL_HAZARDS));
        Logger.e("data_manager", "getHazard url:"+url);

        this.apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", responseListener, errorListener);
    }

    public void start() {
        if(this.handler == null) {
            return;
        }

        // Removing queued runs first keeps a single polling chain, however many times start is
        // called.
        this.handler.removeCallbacks(this.runnable);
        this.handler.postDelayed(this.runnable, 1000);
    }

    /**
     * Cancels the pending request, resets finishLoading and posts the runnable with a 1 ms delay.
     */
    public void immediatelyRefresh() {
        if(this.apiRequest != null){
            this.apiRequest.cancel();
        }
        this.finishLoading = false;
        if (this.handler != null) {
            this.handler.removeCallbacks(this.runnable);
            this.handler.postDelayed(this.runnable, 1);
        }
    }

    public void stop() {
    }

    private ArrayList<HazardListener> hazardListeners = new ArrayList<HazardListener>();
    public interface HazardListener{
        void hazardChanged();
    }
    /**
     * A listener already present, judged by equals, is not added again; notification follows
     * insertion order.
     */
    public void addListener(HazardListener obj){
        if(!this.hazardListeners.contains(obj)){
            this.hazardListeners.add(obj);
        }
    }
    public void removeListener(HazardListener obj){
        this.hazardListeners.remove(obj);
    }
    private void fireHazardChanged(){
        // The flag is set before the callbacks run, so listeners that call isFinishLoading see
        // true.
        this.finishLoading = true;
        for(HazardListener obj : this.hazardListeners){
            obj.hazardChanged();
        }
    }

    private Handler handler = new Handler();
    /**
     * Reposts after the configured seconds times 1000; the default of 5*60 = 300 gives 300000 ms.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getHazards();
            handler.postDelayed(this,
                    TAConfigurations.getInt("harzards_feed_refresh_rate", 5*60) * 1000);
        }
    };
}
