/*
 * Keeps the shared airport list in CurrentServerResponses current by polling the airport feed on a
 * Handler loop, parsing each array element into an Airport and then notifying AirportListener
 * registrations. The loop runnable fetches and then reschedules itself. Both start() and
 * immediatelyRefresh() remove any pending run before posting one, while getAirports can also be
 * called directly for a one-off fetch. Requests are only sent while a MainActivity is current.
 * finishLoading goes false on a forced refresh and true once listeners are told of a parsed
 * response.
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
import com.zenneren.mobile.ta.android.json.Airport;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AirportManager {

    private static AirportManager instance;
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Creates the shared instance on first call, taking the class lock only while instance is
     * still null.
     */
    public static AirportManager getInstance() {
        if (instance == null) {
            synchronized (AirportManager.class) {
                if (instance == null) {
                    instance = new AirportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps each element of the JSON array to an Airport with Gson and keeps its raw JSON text as
     * marker detail data. A non-object element throws, which the response listener catches before
     * the cache is touched.
     */
    private ArrayList<Airport> generateDataByJsonObject(String jsonResult) throws Exception {
        ArrayList<Airport> resultData = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(jsonResult);
        final Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Airport airport = gson.fromJson(jsonObject.toString(), Airport.class);
            airport.setMarkerDetailData(jsonObject.toString());
            resultData.add(airport);
        }
        return resultData;
    }

    /**
     * The no-argument Handler uses the looper of the thread that first builds the instance, and
     * every poll runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getAirports();
            // The default refresh is 300 seconds, five times the aerodrome default; a configured
            // value of 120 gives a 120000 ms delay.
            handler.postDelayed(this, TAConfigurations.getInt("airport_feed_refresh_rate", 60 * 5) * 1000);
        }
    };

    public interface AirportListener {
        void airportChanged();
    }

    /**
     * Called in registration order; addListener skips a listener that equals one already present.
     */
    private ArrayList<AirportListener> airportListeners = new ArrayList<>();

    public void getAirports() {
        // When another activity is current nothing is sent, but the loop keeps rescheduling, so
        // polling picks up again once MainActivity returns.
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A body that does not begin with '[' is logged and dropped before parsing, so a
                // non-array reply neither throws nor notifies listeners. Leading whitespace also
                // fails this check.
                if (null == response || response.isEmpty() || !response.startsWith("[")) {
                    Log.d("Airporttag", "data is not correct:" + response);
                    return;
                }
                Gson gson = new Gson();
                try {
                    ArrayList<Airport> result = generateDataByJsonObject(response);
                    if (result != null) {
                        // Replaces the cached list without clearing or locking the old one, unlike
                        // the aerodrome path.
                        CurrentServerResponses.getInstance().setAirports(result);
                        Log.d("Airporttag", "fire Airport...");
                    }
                    // Reached after every successful parse, even when the array was empty.
                    fireAirportChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("get round about feed error:", error.toString());
            }
        };
        try {
            getAirportResponse(responseListener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the feed address from configuration, falling back to APIResource.URL_AIRPORT, and
     * builds the URL with MapUtilities.constructFeedUrl. It keeps the returned Request so a forced
     * refresh can cancel it.
     */
    public void getAirportResponse(Response.Listener responseListener, Response.ErrorListener error) throws Exception {
        String airportServer = TAConfigurations.getString("airport_feed_url", APIResource.URL_AIRPORT);
        String airportFeedUrl = MapUtilities.constructFeedUrl(airportServer);
        Logger.i("data_manager", "getAirportResponse url:" + airportFeedUrl);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, airportFeedUrl, "", responseListener, error);
    }

    private Request apiRequest;

    /**
     * Schedules the first fetch about one second out; a repeated call replaces the pending run
     * rather than starting a second loop.
     */
    public void start() {
        if (null != handler) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {
    }

    /**
     * Cancels the last stored request so Volley will not deliver its response, clears
     * finishLoading, and reruns the loop after 1 ms.
     */
    public void immediatelyRefresh() {
        if (null != apiRequest) {
            apiRequest.cancel();
        }
        finishLoading = false;
        if (null != handler) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    public void addListener(AirportListener listener) {
        if (!airportListeners.contains(listener)) {
            airportListeners.add(listener);
        }
    }

    public void removeListener(AirportListener listener) {
        airportListeners.remove(listener);
    }

    private void fireAirportChanged() {
        // Set before the listeners run, so any listener that calls isFinishLoading already sees
        // true.
        finishLoading = true;
        for (AirportListener listener : airportListeners) {
            listener.airportChanged();
        }
    }
}
