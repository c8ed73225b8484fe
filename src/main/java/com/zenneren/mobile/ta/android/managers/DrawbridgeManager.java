/*
 * Polls a drawbridge feed and republishes it as Drawbridge models in the shared
 * CurrentServerResponses cache. A Handler runnable triggers getDrawbridge on a repeating interval,
 * and each request's success callback parses the JSON array, swaps the cached list and notifies
 * DrawbridgeListeners. The single instance owns the polling handler, the last issued request and
 * the listener list. start must be called to begin polling, and immediatelyRefresh forces an early
 * reload.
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
import com.zenneren.mobile.ta.android.json.Drawbridge;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrawbridgeManager {
    private static DrawbridgeManager instance = null;
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Double-checked under the class lock, so two threads racing at first use still end up sharing
     * one manager.
     */
    public static DrawbridgeManager getInstance() {
        if (instance == null) {
            synchronized (DrawbridgeManager.class) {
                if (instance == null) {
                    instance = new DrawbridgeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the request last returned by ServerDelegate so that immediatelyRefresh can cancel it.
     * It is overwritten on every poll.
     */
    private Request apiRequest;

    public interface DrawbridgeListener {
        void drawbridgeChanged();
    }

    private ArrayList<Drawbridge> generateDataByJsonObject(String jsonData) throws Exception {
        ArrayList<Drawbridge> result = new ArrayList<>();
        JSONArray array = new JSONArray(jsonData);
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Drawbridge bridge = gson.fromJson(object.toString(), Drawbridge.class);
            bridge.setMarkerDetailData(object.toString());
            result.add(bridge);
        }
        return result;
    }

    public void getDrawbridge() {
        // Requests are sent only while MainActivity is the current activity. Otherwise this
        // returns without fetching, but the runnable keeps rescheduling itself.
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<String> apiListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // An empty or null body changes neither the cache, the flag nor the
                        // listeners.
                        if (response == null || response.isEmpty()) {
                            Log.d("borderWaitTimestag", "data is not correct:" + response);
                            return;
                        }
                        Gson gson = new Gson();
                        ArrayList<Drawbridge> modelArray = generateDataByJsonObject(response);
                        if (modelArray != null) {
                            synchronized (CurrentServerResponses.getInstance().getDrawbridges()) {
                                CurrentServerResponses.getInstance().getDrawbridges().clear();
                                CurrentServerResponses.getInstance().setDrawbridges(modelArray);
                            }
                            Logger.d("drawbridgetag", "fire border crossing listener...");
                        }

                        fireDrawbridgeChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request is only logged. The cached bridges stay as they were and no
                    // listener hears about it, so after immediatelyRefresh isFinishLoading remains
                    // false.
                    Logger.e("get bordercrossing feed error:", error.toString());
                }
            };
            try {
                getDrawbridgeFeedResponse(apiListener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getDrawbridgeFeedResponse(Response.Listener listener, Response.ErrorListener errListener) throws Exception {
        // The URL comes from the drawbridge_feed_url setting, falling back to an APIResource
        // constant, and is then passed through MapUtilities.constructFeedUrl.
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("drawbridge_feed_url", APIResource.URL_BORDER_CROSSING_FEED));

        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, errListener);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that first builds the singleton, so
     * the polling runnable runs on that thread.
     */
    private Handler handler = new Handler();

    // Loads the feed and reschedules itself at the configured refresh rate (seconds)
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getDrawbridge();
            handler.postDelayed(runnable, TAConfigurations.getInt("drawbridge_feed_refresh_rate",300)*1000);
        }
    };

    public void stop() {
    }

    /**
     * Removing queued runs first keeps repeated start calls from stacking several polling loops.
     * The first fetch happens after 1000 ms.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void immediatelyRefresh() {
        if (apiRequest != null) apiRequest.cancel();//cancel pending request
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }


    private ArrayList<DrawbridgeListener> drawbridgeListeners = new ArrayList<>();

    public void addListener(DrawbridgeListener listener) {
        // Duplicates are rejected using equals, so each listener is called at most once per
        // change.
        if (!drawbridgeListeners.contains(listener)) {
            drawbridgeListeners.add(listener);
        }
    }

    public void removeListener(DrawbridgeListener listener) {
        drawbridgeListeners.remove(listener);
    }

    private void fireDrawbridgeChanged() {
        finishLoading = true;
        for (DrawbridgeListener listener : drawbridgeListeners) {
            listener.drawbridgeChanged();
        }
    }
}
