/*
 * Polls a configurable weather warning feed on a Handler loop, turns each element of the returned
 * JSON array into a WeatherWarning, and publishes the list to the shared CurrentServerResponses
 * cache before telling registered listeners. start or immediatelyRefresh posts the runnable, which
 * fetches and then reposts itself; the Volley response listener parses the body and calls
 * fireWeatherWarningChanged. That step copies played state from the cached warnings onto the new
 * ones, replaces the cache, and only then notifies listeners. The finishLoading flag and the last
 * request are shared between the refresh path and the response path.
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
import com.zenneren.mobile.ta.android.json.WeatherWarning;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherWarningManager {

    static private WeatherWarningManager instance = null;
    private String pageKey = null;

    /**
     * Last feed request, kept only so immediatelyRefresh can cancel it before polling again.
     */
    private Request apiRequest;

    /**
     * Does nothing until a response has been parsed into newWeatherWarnings; after that, each call
     * merges against whatever the cache currently holds.
     */
    private void synchronizeWithLocal() {
        if (newWeatherWarnings != null) {
            // Snapshot of the cached list, so the id matching below runs without holding the cache
            // lock and the old entries stay readable after the cache is cleared further down.
            ArrayList<WeatherWarning> localData = new ArrayList<WeatherWarning>();
            synchronized (CurrentServerResponses.getInstance().getWeatherWarnings()) {
                localData.addAll(CurrentServerResponses
                        .getInstance().getWeatherWarnings());
            }
            // Carry the played state over from the stored warning with the same id
            for (int i = newWeatherWarnings.size() - 1; i >= 0; i--) {
                WeatherWarning newData = newWeatherWarnings.get(i);
                if (newData == null)
                    continue;
                // A new warning whose id is null never matches, because equals is called on the
                // stored id, so it keeps the played state the feed gave it.
                String id = newData.getId();
                // Only the first stored entry with the same id is used: with stored A (played) and
                // new A and B, the new A becomes played with A's timestamp and B is left as
                // parsed.
                for (WeatherWarning oldData : localData) {
                    boolean matched = false;
                    if (oldData != null && oldData.getId() != null
                            && oldData.getId().equals(id)) {
                        newData.setPlayed(oldData.isPlayed());
                        newData.setPlayedTimestamp(oldData.getPlayedTimestamp());
                        matched = true;
                    }
                    if (matched)
                        break;
                }
            }
            // Locks the cached list, empties it and installs the merged list, so readers holding
            // the old list object see it emptied rather than half-replaced.
            synchronized (CurrentServerResponses.getInstance().getWeatherWarnings()) {
                CurrentServerResponses.getInstance().getWeatherWarnings().clear();
                CurrentServerResponses
                        .getInstance().setWeatherWarnings(newWeatherWarnings);
            }
            localData.clear();

            Logger.d("weatherwarningtag", "fire weather warning...");
        }
    }

    /**
     * Double-checked lazy creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both passed it from building two instances.
     */
    static public WeatherWarningManager getInstance() {
        if (instance == null) {
            synchronized (WeatherWarningManager.class) {
                if (null == instance) {
                    instance = new WeatherWarningManager();
                }
            }
        }
        return instance;
    }

    /**
     * True once a parsed feed has been delivered to listeners; immediatelyRefresh sets it back to
     * false until the next successful parse.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Expects a JSON array of objects; malformed text or a non-object element throws and the whole
     * parse fails. An empty array gives an empty list. Each warning also keeps its element's raw
     * JSON text through setMarkerDetailData.
     */
    private ArrayList<WeatherWarning> generateDataByJsonObject(String responseString)
            throws Exception {
        ArrayList<WeatherWarning> parsedData = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(responseString);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            WeatherWarning weatherWarning = gson.fromJson(jsonObject.toString(),
                    WeatherWarning.class);
            weatherWarning.setMarkerDetailData(jsonObject.toString());
            parsedData.add(weatherWarning);
        }
        return parsedData;
    }

    /**
     * Built with the instance, so it posts to the Looper of the thread that first called
     * getInstance, and every poll runs on that thread.
     */
    private Handler handler = new Handler();
    private ArrayList<WeatherWarningListener> weatherWarningListeners = new ArrayList<>();
    private ArrayList<WeatherWarning> newWeatherWarnings;
    /**
     * Fetches, then reschedules itself whether or not the fetch was skipped or failed; the
     * configured rate is in seconds, so the default 300 becomes a 300000 ms delay.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getWeatherWarnings();
            handler.postDelayed(this,
                    TAConfigurations.getInt("weather_warning_feed_refresh_rate", 300) * 1000);
        }
    };

    /**
     * Skipped while the current activity is not MainActivity; the loop keeps running and tries
     * again on the next tick.
     */
    public void getWeatherWarnings() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity))
            return;
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                // Empty bodies and bodies that do not start with "[" are dropped silently, leaving
                // the cache, listeners and finishLoading unchanged.
                if (responseString == null || responseString.isEmpty()) {
                    return;
                }
                if (!responseString.startsWith("[")) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    // If parsing throws, the assignment never happens, so newWeatherWarnings keeps
                    // the previous list and no listener is fired.
                    newWeatherWarnings = generateDataByJsonObject(responseString);
                    fireWeatherWarningChanged();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the next scheduled tick serves as the retry.
                String errResponse = error.toString();
                Logger.e("get weather warning feed error:", errResponse);
            }
        };

        try {
            getWeatherWarningResponse(responseListener, errListener);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void getWeatherWarningResponse(
            Response.Listener<String> responseListener,
            Response.ErrorListener errListener) throws Exception {
        // The feed URL comes from configuration, falling back to the APIResource default, and is
        // passed through MapUtilities.constructFeedUrl.
        String urlString = MapUtilities.constructFeedUrl(TAConfigurations.
                getString("weather_warning_feed_url", APIResource.URL_WEATHER_WARNING_FEED));

        Logger.i("data_manager",
                "getWeatherWarningResponse url:" + urlString);
        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET, urlString, "",
                responseListener, errListener);
    }

    public void stop() {
    }

    /**
     * Removing pending callbacks first keeps repeated start calls from running several polling
     * loops at once; the first fetch comes after one second.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Cancels the in-flight request so Volley does not deliver its stale response, clears
     * finishLoading, and restarts the loop with a 1 ms delay.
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
     * Registering the same listener twice (by equals) is ignored, so each listener is notified
     * once per update.
     */
    public void addListener(WeatherWarningListener listener) {
        if (!weatherWarningListeners.contains(listener)) {
            weatherWarningListeners.add(listener);
        }
    }

    public void removeListener(WeatherWarningListener listener) {
        weatherWarningListeners.remove(listener);
    }

    /**
     * The cache is merged and replaced before the listeners run, so a listener that reads
     * CurrentServerResponses sees the new list.
     */
    private void fireWeatherWarningChanged() {
        finishLoading = true;
        synchronizeWithLocal();
        for (WeatherWarningListener listener : weatherWarningListeners) {
            listener.weatherWarningChanged();
        }
    }

    public interface WeatherWarningListener {

        void weatherWarningChanged();
    }

}
