/*
 * Polls a travel advice feed on a repeating Handler and stores each parsed result directly in the
 * CurrentServerResponses cache before notifying listeners. Each run sends one GET request for a
 * string body, parses it as a JSON array of TravelAdvice, and keeps each element's raw JSON as
 * marker detail data. No played state is carried over from the cached list; the setter replaces it
 * outright. start() begins polling, and immediatelyRefresh cancels the last request and reruns at
 * once.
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
import com.zenneren.mobile.ta.android.json.TravelAdvice;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TravelAdviceManager {

    private static TravelAdviceManager instance = null;
    /**
     * Set by fireTravelAdviceChanged and cleared by immediatelyRefresh, so callers can tell
     * whether the current refresh has published data.
     */
    private boolean finishLoading = false;
    private Request apiRequest;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Double-checked locking creates the shared instance only once, even when threads race on the
     * first call.
     */
    public static TravelAdviceManager getInstance() {
        if (instance == null) {
            synchronized (TravelAdviceManager.class) {
                if (instance == null) {
                    instance = new TravelAdviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds each TravelAdvice from one array element with Gson and keeps that element's JSON; a
     * body that is not a JSON array throws to the caller.
     */
    private ArrayList<TravelAdvice> generateDataByJsonObject(String data) throws Exception {
        ArrayList<TravelAdvice> travelAdviceArrayList = new ArrayList<TravelAdvice>();
        JSONArray jsonArray = new JSONArray(data);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            TravelAdvice travelAdvice = gson.fromJson(jsonObject.toString(), TravelAdvice.class);
            travelAdvice.setMarkerDetailData(jsonObject.toString());
            travelAdviceArrayList.add(travelAdvice);
        }
        return travelAdviceArrayList;
    }

    /**
     * Public, so it can also be called outside the polling loop; it sends nothing unless the
     * current activity is a MainActivity.
     */
    public void getTravelAdvices() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Bodies that are null, empty, or do not start with "[" are logged and skipped, so
                // the cache and the listeners stay as they were.
                if (response != null && !response.isEmpty() && response.startsWith("[")) {
                    Gson gson = new Gson();
                    try {
                        ArrayList travelAdviceArrayList = generateDataByJsonObject(response);
                        if (travelAdviceArrayList != null) {
                            // The cache is replaced before the listeners run, so they read the new
                            // list.
                            CurrentServerResponses.getInstance().setTravelAdviceArrayList(travelAdviceArrayList);

                            Log.d("trucktag", "fire TravelAdvices...");
                        }
                        Logger.e("data_manager", "getTravelAdvice size:" + travelAdviceArrayList.size());
                        fireTravelAdviceChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("trucktag", "data is not correct:" + response);
                }
            }
        };
        // Failures are only logged; the previous cache and finishLoading remain as they were.
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("get TravelAdvice feed error:", error.toString());
            }
        };
        try {
            getTravelAdviceResponse(listener, responseErrorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the built-in URL, lets the "traveladvice_feed_url" setting override it, applies
     * constructFeedUrl, and keeps the request in apiRequest for cancellation.
     */
    public void getTravelAdviceResponse(Response.Listener listener, Response.ErrorListener responseErrorListener) throws Exception {
        String url = APIResource.URL_TRAVEL_ADVICE;
        url = TAConfigurations.getString("traveladvice_feed_url", url);
        url = MapUtilities.constructFeedUrl(url);
        Logger.e("data_manager", "getTravelAdvice url:" + url);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, responseErrorListener);
    }

    /**
     * A Handler built without a Looper binds to the creating thread, which must have a Looper; the
     * runnable runs there.
     */
    private android.os.Handler handler = new android.os.Handler();
    private Runnable runnable = new Runnable() {
        public void run() {
            getTravelAdvices();
            // Reposts itself after each run; the rate is in seconds, so the default 300 becomes
            // 300000 ms.
            handler.postDelayed(this, TAConfigurations.getInt("traveladvice_feed_refresh_rate", 300) * 1000);
        }
    };

    public void stop() {
    }

    /**
     * Removing pending callbacks first prevents duplicate polling loops; the first run comes 1000
     * ms later.
     */
    public void start() {
        if (handler != null) {
            //post the runnable
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void immediatelyRefresh() {
        if (this.apiRequest != null) {
            this.apiRequest.cancel();
        }
        // Cleared so isFinishLoading reports false until the rerun delivers data.
        this.finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    public interface TravelAdviceListener {
        public void travelAdviceChanged();
    }

    private ArrayList<TravelAdviceListener> travelAdviceListeners = new ArrayList<TravelAdviceListener>();

    public void addListener(TravelAdviceListener listener) {
        // Uses equals, so adding the same listener again leaves a single registration.
        if (!travelAdviceListeners.contains(listener)) {
            travelAdviceListeners.add(listener);
        }
    }

    public void removeListener(TravelAdviceListener listener) {
        travelAdviceListeners.remove(listener);
    }

    private void fireTravelAdviceChanged() {
        finishLoading = true;
        for (TravelAdviceListener listener : travelAdviceListeners) {
            listener.travelAdviceChanged();
        }
    }
}
