/*
 * Refreshes the cached parkway list on a repeating Handler timer and notifies ParkwayListeners
 * after each parsed response. Each tick calls getParkway, which sends a GET only while the current
 * activity is a MainActivity, and then reposts the runnable. A response is parsed into Parkway
 * objects and swapped into CurrentServerResponses under the list's lock. The request is kept so
 * immediatelyRefresh can cancel it before forcing an early tick.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.Parkway;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParkwayManager {
    /**
     * The Handler uses the Looper of the thread that creates the singleton; ticks and reposts run
     * there.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    private Request apiRequest;
    private static ParkwayManager instance;
    private ArrayList<ParkwayListener> parkwayListeners;
    /**
     * Becomes true once a response has been parsed and announced, and goes back to false in
     * immediatelyRefresh.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * A double check around the class lock keeps concurrent first callers from building two
     * managers.
     */
    public static ParkwayManager getInstance() {
        if (instance == null) {
            synchronized (ParkwayManager.class) {
                if (instance == null)
                    instance = new ParkwayManager();
            }
        }
        return instance;
    }

    private ParkwayManager() {
        runnable = new Runnable() {
            public void run() {
                getParkway();
                // The default of 60 seconds becomes 60000 ms, and the setting is read again on
                // every tick.
                handler.postDelayed(this, TAConfigurations.getInt("parkways_feed_refresh_rate", 60) * 1000);
            }
        };

        parkwayListeners = new ArrayList<>();
    }

    /**
     * Each array element is turned into a Parkway by Gson and keeps its raw JSON. Text that is not
     * an array, or an element that is not an object, throws, and nothing from that response is
     * kept.
     */
    private ArrayList<Parkway> generateDataByJsonObject(String jsonString) throws Exception {
        ArrayList<Parkway> parkways = new ArrayList<>();
        JSONArray currentArray = new JSONArray(jsonString);
        Gson gson = new Gson();
        for (int i = 0; i < currentArray.length(); i++) {
            JSONObject care = currentArray.getJSONObject(i);
            Parkway parkway = gson.fromJson(care.toString(), Parkway.class);
            parkway.setMarkerDetailData(care.toString());
            parkways.add(parkway);
        }
        return parkways;
    }

    private void getParkway() {
        // only fetch while the main activity is showing
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener responseListener = new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // An empty or null body returns early, leaving the cache, listeners and
                    // finishLoading untouched.
                    if (response == null || response.toString().isEmpty()) {
                        return;
                    }

                    Gson gson = new Gson();

                    try {
                        ArrayList<Parkway> parkways = generateDataByJsonObject(response);
                        if (parkways != null) {
                            // Clearing and replacing happen inside one lock on the cached list, so
                            // code that locks the same list sees the full swap or none of it.
                            synchronized (CurrentServerResponses.getInstance().getParkways()) {
                                CurrentServerResponses.getInstance().getParkways().clear();
                                CurrentServerResponses.getInstance().setParkways(parkways);
                            }
                            Logger.d("Parkwaytag", "fire Parkway...");
                        }

                        // Runs after any successful parse, even when the array was empty.
                        fireParkwayChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged; the next timer tick is the retry.
                    Logger.e("get towyards error:", error.toString());
                }
            };

            // make volley call
            try {
                getParkwayResponse(responseListener, errorListener);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void getParkwayResponse(Response.Listener responseListener, Response.ErrorListener errorListener) throws Exception {
        // The configured URL falls back to the APIResource default and goes through MapUtilities
        // before the request is built.
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("parkways_feed_url", APIResource.URL_PARKWAY_FEED));
        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET,
                url,
                "",
                responseListener,
                errorListener);
        Logger.d("towyard url", url);
    }


    public void stop() {

    }

    public void start() {
        // Removing any queued run first means repeated start calls keep a single loop, which
        // begins after one second.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Cancels the pending request, marks loading unfinished, and runs the fetch after 1 ms; that
     * run reposts itself, so the usual interval follows.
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

    public interface ParkwayListener {
        void parkwayChanged();
    }

    public void addListener(ParkwayListener earListener) {

        // Duplicate registrations, compared with equals, are ignored.
        if (!parkwayListeners.contains(earListener))
            parkwayListeners.add(earListener);
    }

    public void removeListener(ParkwayListener earListener) {
        parkwayListeners.remove(earListener);
    }

    private void fireParkwayChanged() {
        // This is set before the loop so listeners observe the finished state.
        finishLoading = true;
        for (ParkwayListener listener : parkwayListeners) {
            listener.parkwayChanged();
        }
    }
}
