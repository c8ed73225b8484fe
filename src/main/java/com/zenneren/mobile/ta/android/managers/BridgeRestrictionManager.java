/*
 * Polls a bridge restriction feed and parses each JSON array element into a BridgeRestriction that
 * keeps its raw JSON. It swaps the cached restriction list in CurrentServerResponses under that
 * list's lock, then notifies registered listeners. A Handler runnable fetches and reposts itself
 * at the configured interval, but fetches only while MainActivity is the current activity.
 * finishLoading is cleared by immediatelyRefresh and set again when listeners fire.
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
import com.zenneren.mobile.ta.android.json.BridgeRestriction;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BridgeRestrictionManager {
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private static BridgeRestrictionManager instance = null;

    /**
     * Builds the single instance under a class lock on first use; that call also constructs the
     * Handler, binding it to the calling thread's Looper.
     */
    public static BridgeRestrictionManager getInstance() {
        if (instance == null) {
            synchronized (BridgeRestrictionManager.class) {
                if (instance == null) {
                    instance = new BridgeRestrictionManager();
                }
            }
        }
        return instance;
    }

    //region Server requests
    private ArrayList<BridgeRestriction> generateDataByJsonObject(String response) throws Exception {
        // Converts each array element separately so it can keep its own JSON text. A body that is
        // not a JSON array, or an element that is not an object, throws JSONException, which the
        // caller catches. An empty array yields an empty list.
        ArrayList<BridgeRestriction> bridgeRestrictionList = new ArrayList<>();

        JSONArray jSonTemplateArray = new JSONArray(response);
        Gson gson = new Gson();
        for (int t = 0; t < jSonTemplateArray.length(); t++) {
            JSONObject jSonTemplateObject = jSonTemplateArray.getJSONObject(t);
            BridgeRestriction bridgeRestriction = gson.fromJson(jSonTemplateObject.toString(), BridgeRestriction.class);
            // The element's raw JSON is stored as marker detail data next to the parsed fields.
            bridgeRestriction.setMarkerDetailData(jSonTemplateObject.toString());
            bridgeRestrictionList.add(bridgeRestriction);
        }
        return bridgeRestrictionList;
    }

    public void getBridgeRestriction() {
        // Requests only while MainActivity is current; the runnable still reposts, so a skipped
        // tick is retried at the next interval.
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<String> onLoadBridgeRestrictionComplete = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A null or empty body returns without firing, so finishLoading keeps its
                        // previous value.
                        if (response == null || response.isEmpty()) {
                            Log.d("BridgeRestrictiontag", "data is not correct:" + response);
                            return;
                        } else {
                            Gson gson = new Gson();
                            ArrayList<BridgeRestriction> dataList = generateDataByJsonObject(response);
                            if (dataList != null) {
                                // Clears the old list and installs the new one while holding the
                                // cached list's lock, so code synchronising on it never sees a
                                // half-replaced state.
                                synchronized (CurrentServerResponses.getInstance().getBridgeRestrictions()) {
                                    CurrentServerResponses.getInstance().getBridgeRestrictions().clear();
                                    CurrentServerResponses.getInstance().setBridgeRestrictions(dataList);
                                }
                                Logger.d("Bridgerestrictiontag", "fire Bridge restriction listener...");
                            }
                            // Reached only when parsing succeeds, after the cache is updated, so
                            // listeners read the new restrictions.
                            fireBridgeRestrictionChanged();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            Response.ErrorListener onLoadBridgeRestrictionError = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.e("get weight restriction feed error:", error.toString());
                }
            };
            try {
                getBridgeRestrictionFeedResponse(onLoadBridgeRestrictionComplete, onLoadBridgeRestrictionError);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Request apiRequest;
    public void getBridgeRestrictionFeedResponse(Response.Listener listener,
                                                 Response.ErrorListener errorListener) throws Exception {
        // Uses the configured feed URL or the APIResource default, and keeps the Request so
        // immediatelyRefresh can cancel it.
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET,
                MapUtilities.constructFeedUrl(TAConfigurations.getString("bridge_restriction_feed_url",
                        APIResource.URL_BRIDGE_RESTRICTION_FEED)),
                "", listener, errorListener);
    }
    //endregion

    //region Server refresh intervals
    public void start() {
        if (handler != null) {
            // Removing a pending run first keeps a single scheduled fetch, one second out, however
            // often start is called.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {
    }

    public void immediatelyRefresh() {
        // Cancels the in-flight request so a stale response is not delivered after the forced one.
        if (apiRequest != null){
            apiRequest.cancel();
        }
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // A 1 ms delay fetches almost at once, and the runnable's repost then restarts the
            // regular interval from this point.
            handler.postDelayed(runnable, 1);
        }
    }

    private android.os.Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        public void run() {
            getBridgeRestriction();
            // The rate is in seconds: the default 300 becomes 300000 ms, five minutes between
            // fetches.
            handler.postDelayed(runnable, TAConfigurations.getInt("bridge_restriction_feed_refresh_rate", 300) * 1000);
        }
    };
    //endregion

    //region BridgeRestrictionListener
    public interface BridgeRestrictionListener {
        void bridgeRestrictionChanged();
    }

    /**
     * Duplicates are skipped by equals, so one registration means one notification per change.
     */
    public void addListener(BridgeRestrictionListener newListener) {
        if (!bridgeRestrictionListeners.contains(newListener)) {
            bridgeRestrictionListeners.add(newListener);
        }
    }

    public void removeListener(BridgeRestrictionListener remov) {
        bridgeRestrictionListeners.remove(remov);
    }

    private void fireBridgeRestrictionChanged() {
        // Set before notifying so listeners see true. Callbacks must not add or remove listeners,
        // since the for-each iterator would throw ConcurrentModificationException.
        finishLoading = true;
        for (BridgeRestrictionListener listener : bridgeRestrictionListeners) {
            listener.bridgeRestrictionChanged();
        }
    }

    private ArrayList<BridgeRestrictionListener> bridgeRestrictionListeners = new ArrayList<>();
    //endregion
}
