/*
 * Keeps a cached list of park-and-ride entries up to date by polling a configured feed on a
 * repeating Handler timer. start or immediatelyRefresh posts the runnable, which calls
 * getParkRides to send a GET through ServerDelegate and then reposts itself after the configured
 * interval. A response that parses is stored in CurrentServerResponses and announced to every
 * registered ParkRideListener, and finishLoading becomes true. Requests go out only while the
 * current activity is a MainActivity, but the timer keeps ticking either way.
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
import com.zenneren.mobile.ta.android.json.ParkRide;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParkRideManager {
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * the runnable and its reposts run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Holds the last request from ServerDelegate so immediatelyRefresh can cancel it.
     */
    private Request apiRequest;
    private static ParkRideManager instance;
    private ArrayList<ParkRideListener> parkRideListeners;
    /**
     * Stays false until a response has been parsed and listeners notified; immediatelyRefresh sets
     * it back to false.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    public static ParkRideManager getInstance() {
        if (instance == null) {
            synchronized (ParkRideManager.class) {
                if (instance == null) {
                    instance = new ParkRideManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so an instance made outside getInstance gets its own handler,
     * timer and listener list.
     */
    public ParkRideManager() {
        runnable = new Runnable() {
            public void run() {
                getParkRides();
                // The setting is in seconds and is read on every tick, so the default 300 gives
                // 300000 ms between fetches, and a changed value applies from the next repost.
                handler.postDelayed(this, TAConfigurations.getInt("parkride_feed_refresh_rate", 300) * 1000);
            }
        };

        parkRideListeners = new ArrayList<>();
    }

    /**
     * Gson fills one ParkRide per array element, and the element's raw JSON is also kept on the
     * object. Text that is not an array, or an element that is not an object, throws, so the whole
     * batch is dropped by the caller's catch.
     */
    private ArrayList<ParkRide> generateDataByJsonObject(String jsonString) throws Exception {
        ArrayList<ParkRide> parkrides = new ArrayList<>();
        JSONArray currentArray = new JSONArray(jsonString);
        Gson gson = new Gson();
        for (int i = 0; i < currentArray.length(); i++) {
            JSONObject care = currentArray.getJSONObject(i);
            ParkRide parkRide = gson.fromJson(care.toString(), ParkRide.class);
            parkRide.setMarkerDetailData(care.toString());
            parkrides.add(parkRide);
        }
        return parkrides;
    }


    public void getParkRides() {
        // only fetch while the main activity is showing
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener responseListener = new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    // Any text that does not start with an array bracket is ignored: the cache is
                    // not updated, no listener is called, and finishLoading keeps its old value.
                    if (response == null || response.isEmpty() || !response.startsWith("["))
                    {
                        Log.d("ParkRidetag", "data is not correct:" + response);
                        return;
                    }

                    Gson gson = new Gson();

                    try {
                        ArrayList<ParkRide> parkrides = generateDataByJsonObject(response);
                        if (parkrides != null) {
                            CurrentServerResponses.getInstance().setParkRides(parkrides);
                            Log.d("trucktag", "fire ParkRides...");
                        }

                        fireParkRideChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.e("get truck inspection feed error:", error.toString());
                }
            };

            // make volley call
            try {
                // A failure while building the request is only printed; the runnable still
                // reposts, so the next tick tries again.
                getParkRideResponse(responseListener, errorListener);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void getParkRideResponse(Response.Listener responseListener, Response.ErrorListener errorListener) throws Exception{

        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("parkride_feed_url", APIResource.URL_PARK_RIDE));
        Logger.i("data_manager","getParkRideResponse url:"+url);
        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET,
                url,
                "",
                responseListener,
                errorListener);
    }

    public void stop() {

    }

    /**
     * Removing pending callbacks first stops repeated start calls from running two polling loops;
     * the first fetch comes one second later.
     */
    public void start() {
        if(handler!=null){
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Cancelling the in-flight request keeps its late response from landing after the new one. The
     * runnable then runs after 1 ms and reschedules itself, so normal polling carries on from
     * there.
     */
    public void immediatelyRefresh() {
        if(apiRequest!=null){
            apiRequest.cancel();
        }
        finishLoading = false;
        if(handler!=null){
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    public interface ParkRideListener {
        void parkRideChanged();
    }

    public void addListener(ParkRideListener earListener) {

        // Duplicates are found with equals, so a listener added twice is notified only once.
        if (!parkRideListeners.contains(earListener))
            parkRideListeners.add(earListener);
    }

    public void removeListener(ParkRideListener earListener) {
        parkRideListeners.remove(earListener);
    }


    private void fireParkRideChanged() {
        // This is set before the loop so that listeners calling isFinishLoading already see true.
        finishLoading = true;
        for (ParkRideListener listener : parkRideListeners) {
            listener.parkRideChanged();
        }
    }
}
