/*
 * Polls a bridge feed on a repeating Handler timer and keeps the parsed PenndotBridge list in
 * CurrentServerResponses. A tick calls getPenndotBridge, which sends a GET through ServerDelegate
 * only while MainActivity is the current activity, and then reposts itself after the configured
 * interval. A parsed response replaces the cached list under its lock, sets finishLoading and
 * notifies every PenndotBridgeListener. immediatelyRefresh cancels the stored request and forces
 * an early tick.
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
import com.zenneren.mobile.ta.android.json.PenndotBridge;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PenndotBridgeManager {
    /**
     * Bound to the Looper of the thread that constructs the manager, which then runs each polling
     * tick.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Kept only so immediatelyRefresh can cancel a request still in flight.
     */
    private Request apiRequest;
    private static PenndotBridgeManager instance;
    private ArrayList<PenndotBridgeListener> penndotBridgeListeners;
    /**
     * Stays false until a successful parse has been announced, and is reset by immediatelyRefresh.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Double-checked creation under the class lock gives callers a single shared manager.
     */
    public static PenndotBridgeManager getInstance() {
        if (instance == null) {
            synchronized (PenndotBridgeManager.class) {
                if (instance == null) {
                    instance = new PenndotBridgeManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so another instance can be built with its own timer and
     * listeners, separate from the one getInstance returns.
     */
    public PenndotBridgeManager() {
        runnable = new Runnable() {
            public void run() {
                getPenndotBridge();
                // The interval is in seconds: the default 300 gives 300000 ms, read afresh on each
                // tick.
                handler.postDelayed(this, TAConfigurations.getInt("penndotbridges_feed_refresh_rate", 300) * 1000);
            }
        };

        penndotBridgeListeners = new ArrayList<>();
    }

    /**
     * Each JSON array element is mapped by Gson to a PenndotBridge that also keeps the element's
     * raw JSON. Non-array input or a non-object element throws, so the caller keeps the previous
     * cache.
     */
    private ArrayList<PenndotBridge> generateDataByJsonObject(String jsonString) throws Exception {
        ArrayList<PenndotBridge> penndotBridges = new ArrayList<>();
        JSONArray currentArray = new JSONArray(jsonString);
        Gson gson = new Gson();
        for (int i = 0; i < currentArray.length(); i++) {
            JSONObject care = currentArray.getJSONObject(i);
            PenndotBridge penndotBridge = gson.fromJson(care.toString(), PenndotBridge.class);
            penndotBridge.setMarkerDetailData(care.toString());
            penndotBridges.add(penndotBridge);
        }
        return penndotBridges;
    }


    public void getPenndotBridge() {
        // only fetch while the main activity is showing
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener responseListener = new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    // A null or empty body only logs and returns, with no cache change or
                    // notification.
                    if (response == null || response.isEmpty()) {
                        Log.d("borderWaitTimestag", "data is not correct:" + response);
                        return;
                    }

                    try {
                        Gson gson = new Gson();

                        ArrayList<PenndotBridge> penndotBridges = generateDataByJsonObject(response);
                        if (penndotBridges != null) {
                            // The old list is cleared and the new one stored while holding the old
                            // list's lock.
                            synchronized (CurrentServerResponses.getInstance().getPenndotBridges()) {
                                CurrentServerResponses.getInstance().getPenndotBridges().clear();
                                CurrentServerResponses.getInstance().setPenndotBridges(penndotBridges);
                            }
                            Logger.d("PenndotBridgetag", "fire border crossing listener...");
                        }
                        // Listeners are notified after every successful parse, including an empty
                        // array; a parse exception skips this call.
                        firePenndotBridgeChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only logged; the regular timer supplies the next attempt.
                    Logger.e("get bordercrossing feed error:", error.toString());

                }
            };

            try {
                getPenndotBridgeFeedResponse(responseListener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The configured feed URL, falling back to the APIResource default, is passed through
     * MapUtilities, and the returned request is stored for cancellation.
     */
    public void getPenndotBridgeFeedResponse(Response.Listener responseListener, Response.ErrorListener errorListener) throws Exception {
        String urlString = MapUtilities.constructFeedUrl(TAConfigurations.getString("penndotbridges_feed_url", APIResource.URL_PENNDOT_BRIDGES_FEED));
        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET,
                urlString,
                "",
                responseListener,
                errorListener);

    }

    public void stop() {

    }

    public void start() {
        // Removing queued callbacks before posting keeps one polling loop even if start is called
        // more than once.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Cancels the outstanding request, clears finishLoading, and runs a fetch after 1 ms; that run
     * reposts itself, so periodic polling continues.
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

    public interface PenndotBridgeListener {
        void penndotBridgeChanged();
    }

    public void addListener(PenndotBridgeListener bcherListener) {
        // A listener equal to one already registered is not added again.
        if (!penndotBridgeListeners.contains(bcherListener))
            penndotBridgeListeners.add(bcherListener);

    }

    public void removeListener(PenndotBridgeListener bcherListener) {
        penndotBridgeListeners.remove(bcherListener);
    }


    private void firePenndotBridgeChanged() {
        // This is set before the loop so listeners checking isFinishLoading already see true.
        finishLoading = true;

        for (PenndotBridgeListener listener : penndotBridgeListeners) {
            listener.penndotBridgeChanged();
        }
    }
}
