/*
 * Polls a configurable weight restriction feed on a Handler loop and parses each element of the
 * JSON array body into a WeightRestriction. The response listener accepts any non-empty body,
 * swaps the cached list in CurrentServerResponses while holding a lock on that list, and then
 * notifies registered listeners. start and immediatelyRefresh post the self-rescheduling runnable,
 * and finishLoading records whether a parsed feed has reached the listeners since the last forced
 * refresh.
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
import com.zenneren.mobile.ta.android.json.WeightRestriction;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightRestrictionManager {

    static private WeightRestrictionManager instance = null;

    /**
     * Last feed request, held so immediatelyRefresh can cancel it.
     */
    private Request apiRequest;

    /**
     * Set true when listeners are notified and reset by immediatelyRefresh.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Double-checked lazy creation; the inner test stops two threads that both saw null from
     * building two instances.
     */
    static public WeightRestrictionManager getInstance() {
        if (instance == null) {
            synchronized (WeightRestrictionManager.class) {
                if (null == instance) {
                    instance = new WeightRestrictionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each element must be a JSON object; malformed text or a non-object element throws and aborts
     * the whole parse. "[]" yields an empty list, and each entry keeps its raw element JSON.
     */
    private ArrayList<WeightRestriction> generateDataByJsonObject(String responseString)
            throws Exception {
        ArrayList<WeightRestriction> parsedData = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(responseString);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            WeightRestriction weightRestriction = gson.fromJson(jsonObject.toString(),
                    WeightRestriction.class);
            weightRestriction.setMarkerDetailData(jsonObject.toString());
            parsedData.add(weightRestriction);
        }
        return parsedData;
    }

    /**
     * Bound to the Looper of the thread that first called getInstance, so polls run on that
     * thread.
     */
    private Handler handler = new Handler();
    private ArrayList<WeightRestrictionListener> weightRestrictionListeners = new ArrayList<>();
    /**
     * Fetches, then reposts itself after the configured seconds times 1000; the default 300 gives
     * 300000 ms.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getWeightRestriction();
            handler.postDelayed(this,
                    TAConfigurations.getInt("weight_restriction_feed_refresh_rate", 300) * 1000);
        }
    };

    /**
     * Returns without fetching unless the current activity is MainActivity; the loop still
     * reschedules.
     */
    public void getWeightRestriction() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity))
            return;
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                try {
                    // No "[" check here: a non-empty body that is not a JSON array makes the
                    // JSONArray constructor throw, which the catch below logs, leaving the cache
                    // and listeners untouched.
                    if (responseString != null
                            && !responseString.isEmpty()) {
                        Gson gson = new Gson();
                        ArrayList<WeightRestriction> weightRestrictions = generateDataByJsonObject(responseString);
                        if (weightRestrictions != null) {
                            // Locks the current cached list, empties it, then installs the freshly
                            // parsed list.
                            synchronized (CurrentServerResponses.getInstance().getWeightRestrictions()) {
                                CurrentServerResponses.getInstance().getWeightRestrictions().clear();
                                CurrentServerResponses
                                        .getInstance().setWeightRestrictions(weightRestrictions);
                            }
                            Logger.d("weightrestrictiontag", "fire weight restriction listener...");
                        }
                        // Listeners are notified only after the cache swap, so they read the new
                        // restrictions.
                        fireWeightRestrictionChanged();

                    } else {
                        // A null or empty body is just logged; nothing else changes.
                        Log.d("weightRestrictiontag", "data is not correct:" + responseString);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };
        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the next scheduled tick retries.
                String errResponse = error.toString();
                Logger.e("get weight restriction feed error:", errResponse);
            }
        };
        try {
            getWeightRestrictionFeedResponse(responseListener,
                    errListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void getWeightRestrictionFeedResponse(Response.Listener<String> responseListener,
                                                 Response.ErrorListener errListener) throws Exception {
        // The URL comes from configuration, falling back to the APIResource constant, and is built
        // by MapUtilities.constructFeedUrl.
        String urlString = MapUtilities.constructFeedUrl(TAConfigurations.
                getString("weight_restriction_feed_url", APIResource.URL_WEIGHT_RESTRICTION_FEED));
        Logger.i("data_manager",
                "getWeightRestrictionFeedResponse url:" + urlString);
        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET, urlString, "",
                responseListener, errListener);
    }

    public void stop() {
    }

    /**
     * Clearing pending callbacks first prevents duplicate polling loops; the first fetch comes one
     * second later.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Cancels the in-flight request, marks loading as unfinished and restarts the loop after 1 ms.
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
     * Duplicate registrations are ignored, so each listener is notified once per update.
     */
    public void addListener(WeightRestrictionListener listener) {
        if (!weightRestrictionListeners.contains(listener)) {
            weightRestrictionListeners.add(listener);
        }
    }

    public void removeListener(WeightRestrictionListener listener) {
        weightRestrictionListeners.remove(listener);
    }

    private void fireWeightRestrictionChanged() {
        finishLoading = true;
        for (WeightRestrictionListener listener : weightRestrictionListeners) {
            listener.weightRestrictionChanged();
        }
    }

    public interface WeightRestrictionListener {

        void weightRestrictionChanged();
    }
}
