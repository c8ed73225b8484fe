/*
 * Polls a configurable weight station feed on a Handler loop, parses each element of the JSON
 * array body into a TruckInspection, and stores the list in CurrentServerResponses through
 * setTruckInspections. The runnable posted by start or immediatelyRefresh fetches and then reposts
 * itself. The response listener accepts only bodies that begin with "[", stores the parsed list,
 * then tells registered listeners. finishLoading becomes true once listeners have been told and
 * false again on a forced refresh.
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
import com.zenneren.mobile.ta.android.json.TruckInspection;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightStationManager {

    static private WeightStationManager instance = null;

    /**
     * Last feed request, kept so immediatelyRefresh can cancel it.
     */
    private Request<String> apiRequest;

    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Double-checked lazy creation; the second null test inside the lock prevents a second
     * instance when two threads race.
     */
    static public WeightStationManager getInstance() {
        if (instance == null) {
            synchronized (WeightStationManager.class) {
                if (null == instance) {
                    instance = new WeightStationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Any malformed text or non-object element throws and the whole list is discarded; "[]" gives
     * an empty list. Each entry keeps its raw JSON through setMarkerDetailData.
     */
    private ArrayList<TruckInspection> generateDataByJsonObject(String responseString)
            throws Exception {
        ArrayList<TruckInspection> parsedData = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(responseString);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            TruckInspection truckInspection = gson.fromJson(jsonObject.toString(),
                    TruckInspection.class);
            truckInspection.setMarkerDetailData(jsonObject.toString());
            parsedData.add(truckInspection);
        }
        return parsedData;
    }

    /**
     * Created with the instance, so it posts to the Looper of the thread that first called
     * getInstance.
     */
    private Handler handler = new Handler();
    private ArrayList<WeightStationListener> weightStationListeners = new ArrayList<>();
    /**
     * Fetches, then reposts itself; the rate is read in seconds, so the default 300 means 300000
     * ms between polls.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getWeightStation();
            handler.postDelayed(this,
                    TAConfigurations.getInt("weight_station_feed_refresh_rate", 300) * 1000);
        }
    };

    /**
     * Does nothing unless the current activity is MainActivity; the runnable keeps rescheduling
     * regardless.
     */
    public void getWeightStation() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity))
            return;
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                // Only array-shaped bodies are parsed; null or any other text takes the logging
                // branch below.
                if (responseString != null && responseString.startsWith("[")) {
                    Gson gson = new Gson();
                    try {
                        ArrayList<TruckInspection> truckInspections = generateDataByJsonObject(responseString);
                        if (truckInspections != null) {
                            // Hands the new list to the cache through setTruckInspections; no lock
                            // is taken and the old list is not cleared here.
                            CurrentServerResponses
                                    .getInstance().setTruckInspections(
                                    truckInspections);
                            Log.d("trucktag", "fire truckInspections/weightstations...");
                        }
                        // Listeners run after the cache update, so they read the new inspections;
                        // a parse failure skips both.
                        fireWeightStationChanged();

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("weightstationtag", "data is not correct:" + responseString);
                }
            }
        };

        // Failures are only logged; the next tick acts as the retry.
        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errResponse = error.toString();
                Logger.e("get weight station feed error:", errResponse);
            }
        };

        try {
            getWeightStationResponse(responseListener, errListener);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void getWeightStationResponse(Response.Listener<String> responseListener,
                                         Response.ErrorListener errListener) throws Exception {
        // The URL is read from configuration with the APIResource default and built by
        // MapUtilities.constructFeedUrl.
        String urlString = MapUtilities.constructFeedUrl(TAConfigurations.
                getString("weight_station_feed_url", APIResource.URL_WEIGHT_STATION));

        Logger.i("data_manager",
                "getWeightStationResponse url:" + urlString);
        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET, urlString, "",
                responseListener, errListener);
    }

    public void stop() {
    }

    /**
     * Removing any pending run first keeps repeated start calls from stacking loops; the first
     * fetch follows after one second.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Cancels the outstanding request so its late response is not delivered, resets finishLoading,
     * and restarts polling after 1 ms.
     */
    public void immediatelyRefresh() {
        if (apiRequest != null) {
            apiRequest.cancel();
        }
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    /**
     * A listener already present (by equals) is not added again.
     */
    public void addListener(WeightStationListener listener) {
        if (!weightStationListeners.contains(listener)) {
            weightStationListeners.add(listener);
        }
    }

    public void removeListener(WeightStationListener listener) {
        weightStationListeners.remove(listener);
    }

    /**
     * Marks loading finished before notifying, so a listener checking isFinishLoading sees true.
     */
    private void fireWeightStationChanged() {
        finishLoading = true;
        for (WeightStationListener listener : weightStationListeners) {
            listener.weightStationChanged();
        }
    }

    public interface WeightStationListener {

        void weightStationChanged();
    }
}
