/*
 * Polls a configurable information centre feed on a Handler loop, parses each element of the JSON
 * array body into a WelcomeCenters object, and swaps the cached list in CurrentServerResponses
 * under a lock on that list before notifying registered listeners. start or immediatelyRefresh
 * posts a runnable that fetches and reposts itself, with a shorter default period than the other
 * feeds. The last request and finishLoading are shared between the refresh and response paths.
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
import com.zenneren.mobile.ta.android.json.WelcomeCenters;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeCenterManager {

    static private WelcomeCenterManager instance = null;

    /**
     * Last feed request, held so immediatelyRefresh can cancel it.
     */
    private Request<String> apiRequest;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private WelcomeCenterManager() {
    }

    /**
     * True after listeners were told about a parsed feed; immediatelyRefresh sets it back to
     * false.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Double-checked lazy creation; the inner null test stops a second instance when two threads
     * race past the outer one.
     */
    static public WelcomeCenterManager getInstance() {
        if (instance == null) {
            synchronized (WelcomeCenterManager.class) {
                if (null == instance) {
                    instance = new WelcomeCenterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Malformed text or a non-object element throws and discards the whole list; "[]" gives an
     * empty list. Each centre keeps its raw element JSON via setMarkerDetailData.
     */
    private ArrayList<WelcomeCenters> generateDataByJsonObject(String responseString)
            throws Exception {
        ArrayList<WelcomeCenters> parsedData = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(responseString);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            WelcomeCenters aCenter = gson.fromJson(jsonObject.toString(),
                    WelcomeCenters.class);
            aCenter.setMarkerDetailData(jsonObject.toString());
            parsedData.add(aCenter);
        }
        return parsedData;
    }

    /**
     * Bound to the Looper of the thread that first called getInstance, so every poll runs there.
     */
    private Handler handler = new Handler();
    private ArrayList<WelcomeCenterListener> welcomeCenterListeners = new ArrayList<>();
    /**
     * Fetches, then reposts itself; the configured value is in seconds, so the default 60 means
     * 60000 ms between polls.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getWelcomeCenters();
            handler.postDelayed(this,
                    TAConfigurations.getInt("infocenter_feed_refresh_rate", 60) * 1000);
        }
    };

    /**
     * Reached only through the runnable; it returns early unless the current activity is
     * MainActivity.
     */
    private void getWelcomeCenters() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity))
            return;
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                // Null or empty bodies are ignored, leaving the cache and listeners unchanged.
                if (responseString == null || responseString.toString().isEmpty()) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    // There is no "[" check, so a body that is not a JSON array throws here and
                    // the catch below skips both the cache swap and the listeners.
                    ArrayList<WelcomeCenters> welcomeCenters = generateDataByJsonObject(responseString);
                    if (welcomeCenters != null) {
                        // Locks the current cached list, empties it, then installs the new list.
                        synchronized (CurrentServerResponses.getInstance()
                                .getWelcomeCenters()) {
                            CurrentServerResponses.getInstance()
                                    .getWelcomeCenters().clear();
                            CurrentServerResponses.getInstance()
                                    .setWelcomeCenters(welcomeCenters);
                        }
                        Logger.d("welcomecentertag", "fire welcome centers...");

                    }
                    // Listeners run after the swap, so they see the new centres.
                    fireWelcomeCenterChanged();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the next scheduled tick retries.
                Logger.e("get aerodrome error:", error.toString());
            }
        };

        try {
            getWelcomeCenterResponse(responseListener, errListener);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void getWelcomeCenterResponse(Response.Listener<String> responseListener,
                                         Response.ErrorListener errListener) throws Exception {
        // The URL comes from configuration with the APIResource default; it is logged only after
        // the request has been built.
        String urlString = MapUtilities.constructFeedUrl(TAConfigurations.
                getString("infocenter_feed_url", APIResource.URL_WELCOMECENTER_FEED));

        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET, urlString, "",
                responseListener, errListener);
        Logger.i("data_manager", "getWelcomeCenterResponse url:" + urlString);
    }

    public void stop() {

    }

    /**
     * Clearing pending runs first prevents parallel polling loops; the first fetch comes after one
     * second.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Cancels the outstanding request so a stale response is not delivered, resets finishLoading,
     * and restarts the loop after 1 ms.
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

    /**
     * Duplicate registrations (by equals) are ignored, so each listener is called once per update.
     */
    public void addListener(WelcomeCenterListener listener) {
        if (!welcomeCenterListeners.contains(listener)) {
            welcomeCenterListeners.add(listener);
        }
    }

    public void removeListener(WelcomeCenterListener listener) {
        welcomeCenterListeners.remove(listener);
    }

    private void fireWelcomeCenterChanged() {
        finishLoading = true;
        for (WelcomeCenterListener listener : welcomeCenterListeners) {
            listener.welcomeCenterChanged();
        }
    }

    public interface WelcomeCenterListener {

        void welcomeCenterChanged();
    }
}
