/*
 * Polls an evacuation routes feed and mirrors the result into the EvacuationRoutes list held by
 * CurrentServerResponses. A Handler runnable calls getEvacuationRoutes and then reschedules
 * itself. The request's success callback checks that the body looks like a JSON array, parses it
 * into models, swaps the cached list under a lock and notifies EvacuationRoutesListeners. Unlike a
 * successful-parse-only flow, notification here follows any body that passed the array check,
 * including one that failed to parse.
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
import com.zenneren.mobile.ta.android.json.EvacuationRoutes;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvacuationRoutesManager {
    private static EvacuationRoutesManager instance = null;
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    public static EvacuationRoutesManager getInstance() {
        if (instance == null) {
            synchronized (EvacuationRoutesManager.class) {
                if (instance == null) {
                    instance = new EvacuationRoutesManager();
                }
            }
        }
        return instance;
    }

    private Request apiRequest;

    public interface EvacuationRoutesListener {
        void evacuationRoutesChanged();
    }

    /**
     * Turns a JSON array into EvacuationRoutes objects. Each element is mapped by Gson and also
     * keeps its own JSON text, so "[]" produces an empty list that clears the cached routes.
     */
    private ArrayList<EvacuationRoutes> generateDataByJsonObject(String jsonData) throws Exception {
        ArrayList<EvacuationRoutes> result = new ArrayList<>();
        JSONArray array = new JSONArray(jsonData);
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            EvacuationRoutes evacuationRoutes = gson.fromJson(object.toString(), EvacuationRoutes.class);
            evacuationRoutes.setMarkerDetailData(object.toString());
            result.add(evacuationRoutes);
        }
        return result;
    }

    public void getEvacuationRoutes() {
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<String> apiListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The body must start with "[" with no leading whitespace, so an object body
                    // such as an error message is rejected before parsing. Rejected bodies skip
                    // the notification below as well.
                    if (response == null || response.isEmpty() || !response.startsWith("[")) {
                        Log.d("evacuationroutestag", "data is not correct:" + response);
                        return;
                    }
                    Gson gson = new Gson();
                    try {
                        ArrayList<EvacuationRoutes> modelArray = generateDataByJsonObject(response);
                        if (modelArray != null) {
                            // Synchronizes on the list currently cached, clears it and installs
                            // the new one, so readers that lock the same list see either the old
                            // routes or the swap completed.
                            synchronized (CurrentServerResponses.getInstance().getEvacuationRoutes()) {
                                CurrentServerResponses.getInstance().getEvacuationRoutes().clear();
                                CurrentServerResponses.getInstance().setEvacuationRoutes(modelArray);
                            }
                        }
                        Log.d("evacuationroutestag", "fire evacuation routes...");

                    } catch (Exception ex) {
                        // A parse failure is only printed. The previously cached routes are kept
                        // because clearing happens only after parsing succeeds.
                        ex.printStackTrace();
                    }

                    // Runs after the try block, so it fires for both parsed and failed bodies. It
                    // sets finishLoading to true and makes listeners reload from the cache even
                    // when nothing new was stored.
                    fireEvacuationRoutesChanged();
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure is logged only; listeners are not notified and the cached
                    // routes remain.
                    Logger.e("get evacuation routes error:", error.toString());
                }
            };
            try {
                getEvacuationRoutesResponse(apiListener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getEvacuationRoutesResponse(Response.Listener listener, Response.ErrorListener errListener) throws Exception {
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("evacuationroutes_feed_url", APIResource.URL_EVACUATION_ROUTES_FEED));
        Logger.i("data_manager", "getEvacuationRoutesResponse url:" + url);

        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, errListener);
    }

    private Handler handler = new Handler();

    // Loads the feed and reschedules itself at the configured refresh rate (seconds)
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getEvacuationRoutes();
            // The refresh rate is configured in seconds. The default 300 becomes a 300000 ms wait
            // before the next poll, counted from when this request was issued.
            handler.postDelayed(runnable, TAConfigurations.getInt("evacuationroutes_feed_refresh_rate", 300) * 1000);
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
     * Cancels the pending request so its late response cannot land, clears finishLoading, and
     * replaces any queued run with one due in 1 ms.
     */
    public void immediatelyRefresh() {
        if (apiRequest != null) apiRequest.cancel();//cancel pending request
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }


    private ArrayList<EvacuationRoutesListener> evacuationRoutesListeners = new ArrayList<>();

    /**
     * Registration is idempotent, using equals to detect a listener that is already present.
     */
    public void addListener(EvacuationRoutesListener listener) {
        if (!evacuationRoutesListeners.contains(listener)) {
            evacuationRoutesListeners.add(listener);
        }
    }

    public void removeListener(EvacuationRoutesListener listener) {
        evacuationRoutesListeners.remove(listener);
    }

    private void fireEvacuationRoutesChanged() {
        finishLoading = true;
        for (EvacuationRoutesListener listener : evacuationRoutesListeners) {
            listener.evacuationRoutesChanged();
        }
    }
}
