/*
 * Polls a bridges feed and parses each JSON array element into a Bridge that keeps its raw JSON.
 * It stores the resulting list in CurrentServerResponses and notifies registered listeners.
 * Fetches happen only while MainActivity is current, but the Handler runnable reposts itself at
 * every interval regardless. finishLoading is cleared by immediatelyRefresh and set when listeners
 * are fired.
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
import com.zenneren.mobile.ta.android.json.Bridge;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BridgeManager {
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private static BridgeManager instance = null;

    /**
     * Creates the single instance under a class lock on first use; that call also builds the
     * Handler, tying it to the calling thread's Looper.
     */
    public static BridgeManager getInstance() {
        if (instance == null) {
            synchronized (BridgeManager.class) {
                if (instance == null) {
                    instance = new BridgeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parses element by element so each Bridge can carry its own element's JSON text as marker
     * detail data. A non-array body or non-object element throws JSONException, and an empty array
     * gives an empty list.
     */
    private ArrayList<Bridge> generateDataByJsonObject(String response) throws Exception {
        ArrayList<Bridge> bridgeList = new ArrayList<>();

        JSONArray jSonTemplateArray = new JSONArray(response);
        Gson gson = new Gson();
        for (int t = 0; t < jSonTemplateArray.length(); t++) {
            JSONObject jSonTemplateObject = jSonTemplateArray.getJSONObject(t);
            Bridge bridge = gson.fromJson(jSonTemplateObject.toString(), Bridge.class);
            bridge.setMarkerDetailData(jSonTemplateObject.toString());
            bridgeList.add(bridge);
        }
        return bridgeList;
    }
    //region Server requests
    public void getBridges() {
        // Skips the request when another activity is current; the runnable keeps rescheduling, so
        // fetching resumes once MainActivity is back.
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<String> onLoadBridgeComplete = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The body must begin with "[" to be parsed; a JSON object, or a body with
                    // leading whitespace, is rejected here without firing listeners.
                    if (response == null || response.isEmpty() || !response.startsWith("[")) {
                        Log.d("Bridgetag", "data is not correct:" + response);
                        return;
                    } else {
                        Gson gson = new Gson();

                        try {
                            ArrayList<Bridge> dataList = generateDataByJsonObject(response);
                            if (dataList != null) {
                                // Replaces the cached bridge list with one set call; the old list
                                // is not cleared.
                                CurrentServerResponses.getInstance().setBridges(dataList);

                                Log.d("Bridgetag", "fire Bridge...");
                            }
                            // Reached only when parsing succeeds, so a JSONException leaves
                            // finishLoading false.
                            fireBridgeChanged();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            };
            Response.ErrorListener onLoadBridgeError = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.e("get round about feed error:", error.toString());
                }
            };
            try {
                getBridgeResponse(onLoadBridgeComplete, onLoadBridgeError);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Request apiRequest;
    /**
     * Uses the configured bridges URL or the APIResource default, and keeps the Request so
     * immediatelyRefresh can cancel it.
     */
    public void getBridgeResponse(Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("bridges_feed_url",
                APIResource.URL_BRIDGE));
        Logger.i("data_manager", "getBridgeResponse url:" + url);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET,
                url,
                "", listener, errorListener);
    }
    //endregion

    //region Server refresh intervals
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // Removes any queued run before posting, so start never leaves more than one pending
            // fetch.
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {
    }

    public void immediatelyRefresh() {
        // Cancels the outstanding request so its response cannot arrive after the forced one.
        if (apiRequest != null){
            apiRequest.cancel();
        }
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // A 1 ms delay fetches almost immediately, and the runnable's repost restarts the
            // normal interval.
            handler.postDelayed(runnable, 1);
        }
    }

    private android.os.Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        public void run() {
            getBridges();
            // The rate is in seconds: the default 300 becomes 300000 ms, five minutes.
            handler.postDelayed(runnable, TAConfigurations.getInt("bridges_feed_refresh_rate", 300) * 1000);
        }
    };
    //endregion

    //region BridgeListener
    public interface BridgeListener {
        void bridgeChanged();
    }

    /**
     * Uses equals to skip duplicates, so each listener is called once per change.
     */
    public void addListener(BridgeListener newListener) {
        if (!bridgeListeners.contains(newListener)) {
            bridgeListeners.add(newListener);
        }
    }

    public void removeListener(BridgeListener remov) {
        bridgeListeners.remove(remov);
    }

    private void fireBridgeChanged() {
        // Set before the callbacks so listeners see true. Adding or removing listeners inside a
        // callback would make the for-each iterator throw ConcurrentModificationException.
        finishLoading = true;
        for (BridgeListener listener : bridgeListeners) {
            listener.bridgeChanged();
        }
    }

    private ArrayList<BridgeListener> bridgeListeners = new ArrayList<>();
    //endregion
}
