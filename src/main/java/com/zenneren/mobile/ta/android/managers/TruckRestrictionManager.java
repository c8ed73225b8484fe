/*
 * Polls a truck-restriction feed on a timer and publishes the results. Each run of the Handler
 * loop sends a GET request. A JSON-array reply is turned into TruckRestriction objects with Gson,
 * stored in the shared CurrentServerResponses cache, and announced to registered listeners.
 * start() begins the loop, immediatelyRefresh() restarts it at once, and the finishLoading flag
 * shows whether a parsed result has been delivered since the last refresh.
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
import com.zenneren.mobile.ta.android.json.TruckRestriction;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TruckRestrictionManager
{
    /**
     * False until fireTruckRestrictionChanged runs after a parsed reply; immediatelyRefresh sets
     * it back to false.
     */
    private boolean finishLoading = false;
    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private static TruckRestrictionManager instance = null;
    private ArrayList<TruckRestrictionListener> truckRestrictionListeners = new ArrayList<>();
    /**
     * A Handler built with no Looper argument is bound to the Looper of the thread that creates
     * the manager, so every timed run happens on that thread.
     */
    private Handler handler = new Handler();

    /**
     * The most recent request, kept so immediatelyRefresh can cancel it.
     */
    private Request apiRequest;

    /**
     * Fetches, then posts itself again, so once posted the loop only stops through
     * removeCallbacks. The refresh rate is configured in seconds: the default 5 * 60 = 300 gives a
     * 300000 ms delay, and a configured 120 gives 120000 ms.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getTruckRestrictions();
            handler.postDelayed(this, TAConfigurations.getInt("truck_restriction_feed_refresh_rate", 5 * 60) * 1000);
        }
    };

    /**
     * Carries no data; listeners read the new list from CurrentServerResponses.
     */
    public interface TruckRestrictionListener
    {
        void truckRestrictionChanged();
    }

    public static TruckRestrictionManager getInstance() {
        if (instance == null) {
            synchronized (TruckRestrictionManager.class) {
                if (instance == null) {
                    instance = new TruckRestrictionManager();
                }
            }
        }

        return instance;
    }

    // handle json
    private ArrayList<TruckRestriction> generateDataByJsonObject(String response) throws Exception {
        ArrayList<TruckRestriction> data = new ArrayList<TruckRestriction>();
        JSONArray jsonArray = new JSONArray(response);
        Gson gson = new Gson();

        for(int index = 0; index < jsonArray.length(); index++) {
            JSONObject attributes = jsonArray.getJSONObject(index);

            TruckRestriction truckRestriction = gson.fromJson(attributes.toString(), TruckRestriction.class);

            truckRestriction.setMarkerDetailData(attributes.toString());

            data.add(truckRestriction);
        }

        return data;
    }

    public void getTruckRestrictions() {
        // Fetches only while MainActivity is in front; the timer still reschedules, so polling
        // resumes on a later run.
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }

        // Init original response
        Response.Listener<String> originalResponse = new Response.Listener<String>() {

            @Override
            public void onResponse(String output) {
                // Anything that is not a JSON array, such as an error object "{...}", is logged
                // and dropped, so the cache and listeners stay unchanged.
                if (output == null || output.isEmpty() || !output.startsWith("[")) {
                    Log.d("trucktag", "data is not correct:" + output);
                    return;
                }

                Gson gson = new Gson();
                try {
                    // generateDataByJsonObject returns a list or throws, so a parse failure jumps
                    // to the catch with the cache untouched and no listener called.
                    ArrayList<TruckRestriction> data = generateDataByJsonObject(output);

                    if (data != null) {
                        CurrentServerResponses.getInstance().setTruckRestrictions(data);
                        Log.d("trucktag", "fire truckRestrictions...");
                    }

                    // Listeners are told even when the list is empty, so a feed that clears all
                    // restrictions still reaches the UI.
                    fireTruckRestrictionChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Init error response
        Response.ErrorListener errlistener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("get truck restriction feed error:", error.toString());
            }
        };

        // Send Request
        try {
            // A failure while building the request is only printed; the next timed run tries
            // again.
            getTruckRestrictionResponse(originalResponse, errlistener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a GET with an empty body to the configured feed URL, or to the APIResource default,
     * passed through MapUtilities.constructFeedUrl. The request returned is kept in apiRequest.
     */
    public void getTruckRestrictionResponse(Response.Listener<String> listener, Response.ErrorListener errlistener) throws Exception {
        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET,
                MapUtilities.constructFeedUrl(TAConfigurations.getString("truck_restriction_feed_url", APIResource.URL_TRUCK_RESTRICTION)),
                "",
                listener,
                errlistener);
    }

    public void start() {
        if (handler != null) {
            // Removing any pending run first means repeated start calls leave one loop, not
            // several.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1 * 1000);
        }
    }

    public void stop() {

    }

    /**
     * Cancels the outstanding request so its late reply cannot fire listeners, clears the loaded
     * flag, and runs the loop after 1 ms.
     */
    public void immediatelyRefresh() {
        if (apiRequest != null) {
            apiRequest.cancel();
        }

        setFinishLoading(false);

        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    public void addListener(TruckRestrictionListener listener) {
        // Duplicates, compared by equals, are ignored, so each listener is called once per change.
        if (!truckRestrictionListeners.contains(listener)) {
            truckRestrictionListeners.add(listener);
        }
    }

    public void removeListener(TruckRestrictionListener listener) {
        truckRestrictionListeners.remove(listener);
    }

    private void fireTruckRestrictionChanged() {
        // Set before the callbacks, so a listener that checks isFinishLoading already sees true.
        setFinishLoading(true);
        for (TruckRestrictionListener listener : truckRestrictionListeners) {
            listener.truckRestrictionChanged();
        }
    }
}
