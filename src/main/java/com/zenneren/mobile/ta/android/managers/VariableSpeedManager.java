/*
 * Polls a variable-speed feed on a timer and publishes the results. Each run of the Handler loop
 * sends a GET request. The JSON-array reply is parsed into VariableSpeed objects with Gson,
 * swapped into CurrentServerResponses under a lock on the cached list, and announced to listeners.
 * start() begins the loop, immediatelyRefresh() cancels the outstanding request and restarts it at
 * once, and finishLoading shows whether a parsed result has been delivered since the last refresh.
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
import com.zenneren.mobile.ta.android.json.VariableSpeed;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VariableSpeedManager
{
    /**
     * False until fireVariableSpeedChanged runs after a parsed reply; immediatelyRefresh resets it
     * to false.
     */
    private boolean finishLoading = false;

    public interface VariableSpeedListener
    {
        void variableSpeedChanged();
    }
    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private static VariableSpeedManager instance = null;
    private ArrayList<VariableSpeedListener> variableSpeedListeners = new ArrayList<>();
    /**
     * A no-argument Handler uses the Looper of the creating thread, so every timed run happens on
     * that thread.
     */
    private Handler handler = new Handler();

    /**
     * The most recent request, kept so immediatelyRefresh can cancel it.
     */
    private Request apiRequest;

    /**
     * Fetches, then reposts itself with a delay configured in seconds. The default 5 * 60 = 300
     * becomes 300000 ms. Only removeCallbacks ends the loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getVariableSpeed();
            handler.postDelayed(this, TAConfigurations.getInt("variablespeed_feed_refresh_rate", 5 * 60) * 1000);
        }
    };

    /**
     * Lazily creates the single shared manager; the second null check inside the lock stops two
     * threads from each creating one.
     */
    public static VariableSpeedManager getInstance() {
        if (instance == null) {
            synchronized (VariableSpeedManager.class) {
                if (instance == null) {
                    instance = new VariableSpeedManager();
                }
            }
        }

        return instance;
    }

    // handle json
    private ArrayList<VariableSpeed> generateDataByJsonObject(String response) throws Exception {
        ArrayList<VariableSpeed> data = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(response);
        Gson gson = new Gson();

        for(int index = 0; index < jsonArray.length(); index++) {
            JSONObject attributes = jsonArray.getJSONObject(index);

            VariableSpeed variableSpeed = gson.fromJson(attributes.toString(), VariableSpeed.class);

            variableSpeed.setMarkerDetailData(attributes.toString());

            data.add(variableSpeed);
        }

        return data;
    }

    public void getVariableSpeed() {
        // Nothing is fetched unless MainActivity is the current activity; the timer still reposts
        // itself.
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }

        // Init original response
        Response.Listener<String> originalResponse = new Response.Listener<String>() {

            @Override
            public void onResponse(String output) {
                try {
                    // Only null or empty bodies are turned away here. Any other non-array text
                    // reaches generateDataByJsonObject, which throws, and the catch leaves the
                    // cache unchanged.
                    if (output == null || output.isEmpty()) {
                        Log.d("VariableSpeed", "data is not correct:" + output);
                        return;
                    }

                    Gson gson = new Gson();

                    ArrayList<VariableSpeed> data = generateDataByJsonObject(output);

                    if (data != null) {
                        // The lock is held on the list the cache holds now, so code that reads
                        // that list under the same lock never sees it half emptied and replaced.
                        synchronized (CurrentServerResponses.getInstance().getVariableSpeeds()) {
                            CurrentServerResponses.getInstance().getVariableSpeeds().clear();

                            CurrentServerResponses.getInstance().setVariableSpeeds(data);
                        }

                        Logger.d("VariableSpeedag", "fire VariableSpeed...");
                    }

                    // Fires even for an empty list, so listeners learn that all variable-speed
                    // entries are gone.
                    fireVariableSpeedChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Init error response
        Response.ErrorListener errlistener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("get VariableSpeed error:", error.toString());
            }
        };

        // Send Request
        try {
            // A failure while building the request is printed; the next timed run retries.
            getVariableSpeedFeedResponse(originalResponse, errlistener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A GET with an empty body to the configured URL, or to the APIResource default, after
     * MapUtilities.constructFeedUrl. The request returned is stored for cancelling.
     */
    public void getVariableSpeedFeedResponse(Response.Listener<String> listener, Response.ErrorListener errlistener) throws Exception {
        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET,
                MapUtilities.constructFeedUrl(TAConfigurations.getString("variablespeed_feed_url", APIResource.URL_VARIABLE_SPEED_FEED)),
                "",
                listener,
                errlistener);
    }

    public void start() {
        if (handler != null) {
            // Clearing any pending run first keeps a single loop when start is called more than
            // once.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1 * 1000);
        }
    }

    public void stop() {

    }

    /**
     * Cancelling first keeps the reply to the superseded request from firing listeners after the
     * reset. The loop then runs again after 1 ms.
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

    public void addListener(VariableSpeedListener listener) {
        // Equal listeners are stored once, so each is notified once per change.
        if (!variableSpeedListeners.contains(listener)) {
            variableSpeedListeners.add(listener);
        }
    }

    public void removeListener(VariableSpeedListener listener) {
        variableSpeedListeners.remove(listener);
    }

    private void fireVariableSpeedChanged() {
        // The flag becomes true before callbacks run, so listeners see the loaded state.
        setFinishLoading(true);
        for (VariableSpeedListener listener : variableSpeedListeners) {
            listener.variableSpeedChanged();
        }
    }
}
