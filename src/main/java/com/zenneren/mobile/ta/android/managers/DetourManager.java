/*
 * Keeps the cached detour list in step with a remote JSON feed by polling it on an Android
 * Handler. A self-rescheduling runnable calls getDetour, which sends a GET through ServerDelegate.
 * On success the callback parses the array into Detour models and swaps them into
 * CurrentServerResponses under a lock. It then sets finishLoading and notifies registered
 * DetourListeners. start begins the loop after one second, and immediatelyRefresh cancels the
 * pending request and reruns the loop almost at once.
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
import com.zenneren.mobile.ta.android.json.Detour;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetourManager {
    private static DetourManager instance = null;
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    public static DetourManager getInstance() {
        if (instance == null) {
            synchronized (DetourManager.class) {
                if (instance == null) {
                    instance = new DetourManager();
                }
            }
        }
        return instance;
    }

    private Request apiRequest;

    public interface DetourListener {
        void detourChanged();
    }

    /**
     * Expects a JSON array of objects; a non-array body or a non-object element throws and yields
     * no list. Each element is mapped by Gson and also keeps its own raw JSON text, so
     * "[{..},{..}]" gives two Detours, each holding its object's text, and "[]" gives an empty
     * list that still replaces the cache.
     */
    private ArrayList<Detour> generateDataByJsonObject(String jsonData) throws Exception {
        ArrayList<Detour> result = new ArrayList<>();
        JSONArray array = new JSONArray(jsonData);
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Detour detour = gson.fromJson(object.toString(), Detour.class);
            detour.setMarkerDetailData(object.toString());
            result.add(detour);
        }
        return result;
    }

    public void getDetour() {
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<String> apiListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (response == null || response.isEmpty()) {
                            Log.d("borderWaitTimestag", "data is not correct:" + response);
                            return;
                        }
                        Gson gson = new Gson();
                        ArrayList<Detour> modelArray = generateDataByJsonObject(response);
                        if (modelArray != null) {
                            // Locks the list that is currently cached, empties it, then installs
                            // the new list. A reader synchronizing on that same list object waits
                            // for the swap and afterwards finds it empty.
                            synchronized (CurrentServerResponses.getInstance().getDetours()) {
                                CurrentServerResponses.getInstance().getDetours().clear();
                                CurrentServerResponses.getInstance().setDetours(modelArray);
                            }
                            Logger.d("detourtag", "fire border crossing listener...");
                        }

                        // Reached only after a successful parse; if parsing throws, this is
                        // skipped and the previous detours stay cached.
                        fireDetourChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.e("get bordercrossing feed error:", error.toString());
                }
            };
            try {
                getDetourFeedResponse(apiListener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getDetourFeedResponse(Response.Listener listener, Response.ErrorListener errListener) throws Exception {
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("detour_feed_url", APIResource.URL_BORDER_CROSSING_FEED));

        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, errListener);
    }

    private Handler handler = new Handler();

    // Loads the feed and reschedules itself at the configured refresh rate (seconds)
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getDetour();
            // The setting is in seconds and is turned into milliseconds, so the default 300 gives
            // 300000 ms, five minutes. The next run is queued as soon as the request is issued,
            // not when it returns.
            handler.postDelayed(runnable, TAConfigurations.getInt("detour_feed_refresh_rate",300)*1000);
        }
    };

    public void stop() {
    }

    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Cancelling the in-flight request keeps its stale response from being delivered. Clearing
     * finishLoading lets callers wait for fresh data. The loop reruns after 1 ms and then
     * continues at the normal rate.
     */
    public void immediatelyRefresh() {
        if (apiRequest != null) apiRequest.cancel();//cancel pending request
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }


    private ArrayList<DetourListener> detourListeners = new ArrayList<>();

    public void addListener(DetourListener listener) {
        if (!detourListeners.contains(listener)) {
            detourListeners.add(listener);
        }
    }

    public void removeListener(DetourListener listener) {
        detourListeners.remove(listener);
    }

    /**
     * The flag is set before notifying, so listeners already see isFinishLoading as true. The list
     * is iterated directly, so a listener must not add or remove listeners inside its callback.
     */
    private void fireDetourChanged() {
        finishLoading = true;
        for (DetourListener listener : detourListeners) {
            listener.detourChanged();
        }
    }
}
